/*
 * Fills in the hooks of BaseplateLandingActivity with stock Android drawables and a toast for
 * errors. It runs a two-step flow: the first accepted value is kept as the email and switches the
 * screen to a password page, and the second accepted value is kept as the password. The tests read
 * both fields directly.
 */
package com.zaldedex.baseplate.features.landing;

import android.text.InputType;
import android.widget.Toast;

import com.zaldedex.baseplate.R;

/**
 * The README's example: a landing screen as a caller of the library writes it.
 */
public class ExampleLandingActivity extends BaseplateLandingActivity {
    /**
     * Package-visible so tests in this package can read them; each stays null until its step is
     * accepted.
     */
    String email, password;

    @Override
    public int contentView() {
        return R.layout.baseplate_landing_activity;
    }

    @Override
    public int setLogoDrawable() {
        return android.R.drawable.sym_def_app_icon;
    }

    @Override
    public int setLogoNameDrawable() {
        return android.R.drawable.ic_menu_info_details;
    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClickBtnGetStartedEmail(String email) {
        this.email = email;
        setScreenView(ScreenView.PASSWORD_PAGE);
        // Clears the accepted email from the field and masks the input, so the same field then
        // takes the password.
        setTextField("");
        setTextFieldHint(R.string.password);
        setTextFieldInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onClickBtnGetStartedPassword(String password) {
        this.password = password;
    }
}
