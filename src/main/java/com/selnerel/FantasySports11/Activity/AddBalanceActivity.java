package com.selnerel.FantasySports11.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selnerel.FantasySports11.Paytm.PaytmAllInOneActivity;
import com.selnerel.FantasySports11.PhonePe.phonePeActivity;
import com.selnerel.FantasySports11.R;

import java.util.UUID;

/**
 * Add cash: the user enters an amount, then pays it through PhonePe (phonePeActivity, long
 * "amount") or Paytm (PaytmAllInOneActivity, "price" and a fresh "orderid"). An empty or zero
 * amount is refused.
 */
public class AddBalanceActivity extends AppCompatActivity {

    MainActivity ma;
    EditText amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_balance);
        ma = new MainActivity();
        ((TextView) findViewById(R.id.title)).setText("Add Cash");
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        amount = findViewById(R.id.amount);

        findViewById(R.id.phonePe).setOnClickListener(v -> {
            long value = amount();
            if (value > 0) {
                startActivity(new Intent(this, phonePeActivity.class).putExtra("amount", value));
            }
        });
        findViewById(R.id.paytm).setOnClickListener(v -> {
            long value = amount();
            if (value > 0) {
                startActivity(new Intent(this, PaytmAllInOneActivity.class)
                        .putExtra("price", String.valueOf(value))
                        .putExtra("orderid", "ORDER" + UUID.randomUUID().toString().replace("-", "")));
            }
        });
    }

    /** The amount entered, in rupees; 0 (after an error toast) when it is empty or zero. */
    long amount() {
        String text = amount.getText().toString().trim();
        long value = text.isEmpty() ? 0 : Long.parseLong(text);
        if (value <= 0) {
            ma.showErrorToast(this, "Please enter an amount");
        }
        return value;
    }
}
