/*
 * Robolectric tests of BaseplateLandingActivity, driven through ExampleLandingActivity. They cover
 * the opening images and text, and Get Started validating an email first and then a password. They
 * also check the logo reacting to the keyboard, the setters, and a layout that lacks the landing
 * views. Each test opens a fresh activity and idles the main looper so posted work has run. It
 * then reads the large and small logo heights from resources, so the asserts follow the dimens
 * rather than fixed numbers.
 */
package com.zaldedex.baseplate.features.landing;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldedex.baseplate.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseplateLandingActivityTest {
    private ExampleLandingActivity activity;
    /**
     * Pixel heights of the logo when the keyboard is hidden and when it is shown.
     */
    private int large, small;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(ExampleLandingActivity.class).setup().get();
        // Runs whatever setup posted, so the views are in their final state before anything is
        // asserted.
        shadowOf(Looper.getMainLooper()).idle();
        large = activity.getResources().getDimensionPixelSize(R.dimen.logo_landing_size_large);
        small = activity.getResources().getDimensionPixelSize(R.dimen.logo_landing_size_small);
    }

    /**
     * Generic so each caller gets back the view type it asks for; a wrong type fails with a cast
     * error at the call site.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Types into the single field and presses the button. Idling then runs anything the click
     * posted before the next assert.
     */
    private void getStarted(String text) {
        ((EditText) view(R.id.textField)).setText(text);
        view(R.id.btnGetStarted).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the content view out at the given height, as a window that the soft keyboard resizes
     * does; the looper is not run, as its next layout pass would restore the full window.
     */
    private void keyboard(int height) {
        View content = activity.findViewById(android.R.id.content);
        // Only the bottom edge moves, so the content height becomes exactly the given value.
        content.layout(content.getLeft(), content.getTop(), content.getRight(), content.getTop() + height);
        // Calls the global-layout listeners directly, since no real layout pass runs.
        content.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    @Test
    public void opensWithImagesDescriptionAndLargeLogo() {
        assertNotNull(((ImageView) view(R.id.logo)).getDrawable());
        assertNotNull(((ImageView) view(R.id.logoName)).getDrawable());
        assertEquals(activity.getString(R.string.enter_email_address_to_get_started),
                ((TextView) view(R.id.description)).getText().toString());
        assertEquals(large, view(R.id.logo).getLayoutParams().height);
    }

    @Test
    public void getStartedValidatesTheEmailThenThePassword() {
        // The first press validates the text as an email. Empty or malformed text shows a toast
        // and leaves email null.
        getStarted("");
        assertEquals("Email must not be empty", ShadowToast.getTextOfLatestToast());
        getStarted("abc");
        assertEquals("Invalid email", ShadowToast.getTextOfLatestToast());
        assertNull(activity.email);
        // A valid email goes to onClickBtnGetStartedEmail, which switches the screen to the
        // password page.
        getStarted("ann@example.com");
        assertEquals("ann@example.com", activity.email);

        // On the password page the same button checks only for empty text, so "abc", rejected as
        // an email above, is accepted as a password.
        getStarted("");
        assertEquals("Password must not be empty", ShadowToast.getTextOfLatestToast());
        assertNull(activity.password);
        getStarted("abc");
        assertEquals("abc", activity.password);
    }

    @Test
    public void keyboardShrinksTheLogoAndHidesTheNameUntilItHides() {
        int full = activity.findViewById(android.R.id.content).getHeight();
        // The second argument turns the logo resize on; the next test passes false.
        activity.setShowKeyboardResize(null, true);

        // Halving the content height reads as the keyboard appearing: the logo drops to the small
        // size and the name is gone.
        keyboard(full / 2);
        assertEquals(small, view(R.id.logo).getLayoutParams().height);
        assertEquals(View.GONE, view(R.id.logoName).getVisibility());

        // Returning to the full height reads as the keyboard hiding and restores both.
        keyboard(full);
        assertEquals(large, view(R.id.logo).getLayoutParams().height);
        assertEquals(View.VISIBLE, view(R.id.logoName).getVisibility());
    }

    @Test
    public void withoutAnimationOnlyTheNameFollowsTheKeyboard() {
        int full = activity.findViewById(android.R.id.content).getHeight();
        activity.setShowKeyboardResize(view(android.R.id.content), false);

        // A 10-pixel drop is too small to count as the keyboard, so the name stays visible.
        keyboard(full - 10);
        assertEquals(View.VISIBLE, view(R.id.logoName).getVisibility());
        keyboard(full / 2);
        // With the resize off, the logo keeps its large height while the keyboard is up, yet the
        // name still hides.
        assertEquals(large, view(R.id.logo).getLayoutParams().height);
        assertEquals(View.GONE, view(R.id.logoName).getVisibility());
        keyboard(full);
        assertEquals(View.VISIBLE, view(R.id.logoName).getVisibility());
    }

    @Test
    public void settersChangeWhatShows() {
        activity.setDescriptionText("Welcome");
        activity.setButtonText(R.string.next);
        activity.setTextFieldHint("Your email");
        activity.setLogoNameVisibility(View.INVISIBLE);

        assertEquals("Welcome", ((TextView) view(R.id.description)).getText().toString());
        assertEquals("Next", ((Button) view(R.id.btnGetStarted)).getText().toString());
        assertEquals("Your email", ((EditText) view(R.id.textField)).getHint().toString());
        assertEquals(View.INVISIBLE, view(R.id.logoName).getVisibility());
    }

    /**
     * Its layout lacks the landing views, so looking them up during creation finds nothing.
     */
    public static class IncompleteLandingActivity extends ExampleLandingActivity {
        @Override
        public int contentView() {
            return R.layout.register_fragment;
        }
    }

    @Test(expected = NullPointerException.class)
    public void aLayoutWithoutTheLandingViewsFailsOnCreate() {
        // setup drives create, start and resume, and the expected NullPointerException comes out
        // of that chain.
        Robolectric.buildActivity(IncompleteLandingActivity.class).setup();
    }
}
