/*
 * Holds one payment option for PaymentGatewayAdapter: the label shown in its row, the app package
 * its UPI intent is limited to, and an image resource id. The getters and setters read and replace
 * these fields directly.
 */
package com.selnerel.FantasySports11.PhonePe;

public class PaymentModel {
    String paymnetgatewayname,
            paymnetGatewayPackageName;
    /**
     * Drawable resource id, which the adapter passes to ImageView.setImageResource.
     */
    int paymnetgatewayimage;

    public PaymentModel(String paymnetgatewayname, String packagename, int paymnetgatewayimage){
        this.paymnetgatewayname = paymnetgatewayname;
        this.paymnetGatewayPackageName = packagename;
        this.paymnetgatewayimage = paymnetgatewayimage;
    }

    public String getPaymentgatewayname() {
        return paymnetgatewayname;
    }

    public void setPaymentgatewayname(String paymnetgatewayname) {
        this.paymnetgatewayname = paymnetgatewayname;
    }

    public String getPaymnetGatewayPackageName() {
        return paymnetGatewayPackageName;
    }

    public void setPaymnetGatewayPackageName(String paymnetGatewayPackageName) {
        this.paymnetGatewayPackageName = paymnetGatewayPackageName;
    }

    public int getPaymnetgatewayimage() {
        return paymnetgatewayimage;
    }

    public void setPaymnetgatewayimage(int paymnetgatewayimage) {
        this.paymnetgatewayimage = paymnetgatewayimage;
    }
}
