/*
 * Holds two Strings, image and profile_image_verify, with plain getters and setters; both stay
 * null until set.
 */
package com.selnerel.FantasySports11.GetSet;

public class ProfileGetSet {

    String image;
    String profile_image_verify;

    public ProfileGetSet() {
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProfile_image_verify() {
        return profile_image_verify;
    }

    public void setProfile_image_verify(String profile_image_verify) {
        this.profile_image_verify = profile_image_verify;
    }
}
