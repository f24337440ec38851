/*
 * Two Get Started handlers, one per landing step, each receiving the entered text.
 */
package com.zaldedex.baseplate.features.landing;

public interface OnClickLandingCallback {
    void onClickBtnGetStartedEmail(String email);

    void onClickBtnGetStartedPassword(String password);
}
