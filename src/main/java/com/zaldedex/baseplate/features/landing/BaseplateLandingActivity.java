/*
 * Abstract landing screen that subclasses configure. It installs their layout and fills a logo, a
 * logo-name image and a description. On each Get Started click it validates the text field and
 * passes the text to an abstract email or password handler, chosen by the current ScreenView.
 * Views are looked up once in onCreate, and later helpers check their view again before use.
 * setShowKeyboardResize can animate the logo between two dimension-resource sizes as the soft
 * keyboard shows and hides.
 */
package com.zaldedex.baseplate.features.landing;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.transition.ChangeBounds;
import android.support.transition.ChangeImageTransform;
import android.support.transition.Slide;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldedex.baseplate.R;
import com.zaldedex.baseplate.base.BaseplateActivity;
import com.zaldedex.baseplate.utils.KeyboardUtil;
import com.zaldedex.baseplate.utils.StringUtils;

/**
 * Base landing activity that includes necessary views (email, logo, description, etc.)
 */
public abstract class BaseplateLandingActivity extends BaseplateActivity implements OnClickLandingCallback {
    private static final String TAG = BaseplateLandingActivity.class.getName();

    private ViewGroup logoContainer, logoNameContainer;
    private ImageView logo, logoName;
    private TextView description;
    private EditText textField;
    private TextInputLayout emailInputLayout;
    private Button btnStart;
    /**
     * Filled in setupViews from dimension resources; both stay 0 until onCreate has run.
     */
    private int logoSizeLarge = 0, logoSizeSmall = 0;
    /**
     * Chooses which validation onClickView applies; starts on the email page and changes only
     * through setScreenView.
     */
    private ScreenView screenView = ScreenView.EMAIL_PAGE;

    public enum ScreenView {
        EMAIL_PAGE, PASSWORD_PAGE
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be installed before initViews, because findViewById searches it;
        // setupViews then needs the views that initViews found.
        super.onCreate(savedInstanceState);
        setContentView(contentView());
        initViews();
        setupViews();
    }

    /**
     * Looks views up by fixed ids, so a subclass layout must define all eight of them; a missing
     * id leaves its field null.
     */
    private void initViews() {
        logo = findViewById(R.id.logo);
        logoName = findViewById(R.id.logoName);
        description = findViewById(R.id.description);
        textField = findViewById(R.id.textField);
        emailInputLayout = findViewById(R.id.textInputLayout);
        btnStart = findViewById(R.id.btnGetStarted);
        logoNameContainer = findViewById(R.id.logoNameContainer);
        logoContainer = findViewById(R.id.logoContainer);
    }

    private void setupViews() {
        // Stops creation with one exception that names every view, so a layout missing any id
        // fails at startup instead of on first use.
        if (logo == null || logoName == null || description == null || textField == null || btnStart == null ||
                emailInputLayout == null || logoNameContainer == null || logoContainer == null) {
            throw new NullPointerException("One of the view is null, logo = " + logo
                    + " logoName =" + logoName + " description = " + description
                    + " textField = " + textField + " btnStart = " + btnStart
                    + " emailInputLayout = " + emailInputLayout
                    + " logoNameContainer = " + logoNameContainer + " logoContainer = " + logoContainer);
        }


        // Subclass hooks supply the drawable resource ids, and the description always starts with
        // the enter-email prompt.
        logo.setImageResource(setLogoDrawable());
        logoName.setImageResource(setLogoNameDrawable());
        description.setText(getString(R.string.enter_email_address_to_get_started));

        // getDimension converts the dimen resources to pixels for the current screen density.
        logoSizeLarge = getLogoDimensions(R.dimen.logo_landing_size_large);
        logoSizeSmall = getLogoDimensions(R.dimen.logo_landing_size_small);

    }

    /**
     * Does nothing unless the view is the Get Started button. On the email page, empty text shows
     * "Email must not be empty" and text that StringUtils.isEmailValid rejects shows "Invalid
     * email"; anything else goes to onClickBtnGetStartedEmail. On the password page, any non-empty
     * text goes on untrimmed.
     */
    public void onClickView(View view) {
        int id = view.getId();

        // Read before the id check, so textField must be non-null even when another view is
        // clicked.
        String s = textField.getText().toString();

        if (id == R.id.btnGetStarted) {
            if (screenView == ScreenView.EMAIL_PAGE) {
                if (TextUtils.isEmpty(s)) {
                    showErrorMessage("Email must not be empty");
                } else {
                    if (!StringUtils.isEmailValid(s))
                        showErrorMessage("Invalid email");
                    else
                        onClickBtnGetStartedEmail(s);
                }
            } else if (screenView == ScreenView.PASSWORD_PAGE) {
                // Passwords get only the emptiness check; no length or format rule applies here.
                if (TextUtils.isEmpty(s)) {
                    showErrorMessage("Password must not be empty");
                } else {
                    onClickBtnGetStartedPassword(s);
                }
            }

        }
    }

    /**
     * Registers a KeyboardUtil listener on root. On each keyboard toggle it hides or shows the
     * logo name, and with animation on it also resizes the logo between the small and large sizes.
     * Without animation the logo keeps its current size.
     */
    public void setShowKeyboardResize(@Nullable View root, final boolean animation) {
        // Checking here makes a missing view fail at registration instead of inside a later
        // keyboard event.
        checkView(textField);
        checkView(emailInputLayout);
        checkView(logoName);
        checkView(logo);
        checkView(logoNameContainer);
        checkView(logoContainer);

        KeyboardUtil.addKeyboardToggleListener(this, root, new KeyboardUtil.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible) {
                    if (animation) {
                        TransitionSet sLogo = new TransitionSet().addTransition(new ChangeBounds())
                                .addTransition(new ChangeImageTransform()
                                );

                        // The transition must begin before the size change so that it captures the
                        // old bounds as its start state; changing the size first would jump with
                        // no animation.
                        setAnimationTransition(logoContainer, sLogo);
                        changeLogoSize(logoSizeSmall);
                    }
                    // Hidden with no transition even when animating, so the name disappears at
                    // once while the logo shrinks.
                    setLogoNameVisibility(View.GONE);
                } else {
                    if (animation) {

                        // Grows the logo back to the large size, with ORDERING_TOGETHER running
                        // the bounds and image changes in parallel.
                        TransitionSet sLogo = new TransitionSet().setOrdering(TransitionSet.ORDERING_TOGETHER)
                                .addTransition(new ChangeBounds())
                                .addTransition(new ChangeImageTransform());

                        setAnimationTransition(logoContainer, sLogo);
                        changeLogoSize(logoSizeLarge);

                        // Slides the name in from the top of logoNameContainer over 150 ms on a
                        // fast-out-slow-in curve.
                        TransitionSet sLogoName = new TransitionSet().setOrdering(TransitionSet.ORDERING_TOGETHER)
                                .addTransition(new Slide(Gravity.TOP)
                                        .setInterpolator(new FastOutSlowInInterpolator())
                                        .setDuration(150));
                        setAnimationTransition(logoNameContainer, sLogoName);
                        setLogoNameVisibility(View.VISIBLE);
                    } else {
                        setLogoNameVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    /**
     * Applies the same value to height and width, so a 48 px dimen gives a 48 x 48 logo;
     * setLayoutParams requests the relayout that a pending transition animates.
     */
    private void changeLogoSize(int height) {
        ViewGroup.LayoutParams layoutParams = logo.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = height;
        logo.setLayoutParams(layoutParams);
    }

    /**
     * getDimension returns a float in pixels and the cast truncates it, so 52.5 px becomes 52.
     */
    private int getLogoDimensions(int size) {
        return (int) getResources().getDimension(size);
    }

    private void setAnimationTransition(ViewGroup container, TransitionSet transitionSet) {
        // Ends any running transition on the container first, so the new one starts from settled
        // bounds instead of a half-finished frame.
        TransitionManager.endTransitions(container);
        TransitionManager.beginDelayedTransition(container, transitionSet);
    }

    /**
     * Redeclared abstract so every concrete subclass must implement both click handlers.
     */
    @Override
    public abstract void onClickBtnGetStartedEmail(String email);

    @Override
    public abstract void onClickBtnGetStartedPassword(String password);

    /**
     * Turns the floating hint on the TextInputLayout around the field on or off.
     */
    public void setHintEnabled(boolean enabled) {
        checkView(emailInputLayout);
        emailInputLayout.setHintEnabled(enabled);
    }

    public abstract int contentView();

    /**
     * Return drawable resource ids, which setupViews reads once during onCreate.
     */
    public abstract int setLogoDrawable();

    public abstract int setLogoNameDrawable();

    /**
     * Receives the validation messages from onClickView; the subclass decides how they are shown.
     */
    public abstract void showErrorMessage(String message);

    /**
     * This setter and each one below re-check their view and throw NullPointerException if it is
     * missing, so they must run after onCreate.
     */
    public void setLogoBackgroundResources(int drawable) {
        checkView(logo);
        logo.setImageResource(drawable);
    }

    public void setLogoNameBackgroundResources(int drawable) {
        checkView(logoName);
        logoName.setImageResource(drawable);
    }

    public void setLogoNameVisibility(int visibility) {
        checkView(logoName);
        logoName.setVisibility(visibility);
    }

    public void setDescriptionText(int id) {
        checkView(description);
        description.setText(getString(id));
    }

    public void setDescriptionText(String s) {
        checkView(description);
        description.setText(s);
    }

    public void setEmailBackground(int drawable) {
        checkView(textField);
        textField.setBackgroundResource(drawable);
    }

    /**
     * The resource-id overloads resolve the string through getString before setting it.
     */
    public void setTextField(int id) {
        checkView(textField);
        textField.setText(getString(id));
    }

    public void setTextField(String s) {
        checkView(textField);
        textField.setText(s);
    }

    public void setTextFieldHint(int id) {
        checkView(textField);
        textField.setHint(getString(id));
    }

    public void setTextFieldHint(String s) {
        checkView(textField);
        textField.setHint(s);
    }

    /**
     * Takes android.text.InputType flags and applies them to the shared text field.
     */
    public void setTextFieldInputType(int inputType) {
        checkView(textField);
        textField.setInputType(inputType);
    }

    public void setGetStartedButtonBackground(int drawable) {
        checkView(btnStart);
        btnStart.setBackgroundResource(drawable);
    }

    public void setButtonText(int id) {
        checkView(btnStart);
        btnStart.setText(getString(id));
    }

    public void setButtonText(String s) {
        checkView(btnStart);
        btnStart.setText(s);
    }

    /**
     * Switching to PASSWORD_PAGE makes the next Get Started click apply the password check and
     * call onClickBtnGetStartedPassword; no view is changed here.
     */
    public void setScreenView(ScreenView screenView) {
        this.screenView = screenView;
    }
}
