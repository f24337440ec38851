/*
 * Robolectric tests of AuthActivity's three-page pager. They check the page order, and that email
 * verification reaches the activity's log and both observing fragments. They also check that
 * log-in gets the verified email with the password while the log shows only keys, that both still
 * work after recreation, and that swiping stops when scrolling is off. Helpers start an activity
 * and idle the looper, submit text through a page's own field and button, fake a swipe, and search
 * ShadowLog by tag.
 */
package com.zaldedex.baseplate.testing;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zaldedex.baseplate.R;
import com.zaldedex.baseplate.features.email.EmailFragment;
import com.zaldedex.baseplate.features.password.PasswordFragment;
import com.zaldedex.baseplate.features.register.RegisterFragment;
import com.zaldedex.baseplate.widget.ScrollableViewPager;
import com.zaldedex.baseplate.widget.adapter.PageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    /** Keeps what onLogin is handed; everything else is AuthActivity's own. */
    public static class RecordingAuthActivity extends AuthActivity {
        /**
         * Holds the exact map that onLogin received, so the asserts can check its entries and
         * size.
         */
        HashMap<Object, String> login;

        @Override
        public void onLogin(HashMap<Object, String> userCredentials) {
            login = userCredentials;
            // Calling super keeps the activity's own logging, which the tests check alongside the
            // map.
            super.onLogin(userCredentials);
        }
    }

    private static <T extends AuthActivity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Idles so the fragments attached during setup have views before any page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ScrollableViewPager pager(AuthActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    private static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 px inside the right edge, at mid-height.
        float y = view.getHeight() / 2f, x = view.getWidth() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of (width - 20) / 10 each carry the finger from width - 10 down to 10. For
        // example, on a 320 px pager that is 30 px a step, from 310 to 10, with the steps 10 ms
        // apart.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x - i * (view.getWidth() - 20) / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(AuthActivity activity, int page, String text) {
        // Without smooth scrolling, the page becomes current at once.
        pager(activity).setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The FragmentManager holds the page that is shown, which after a recreation is the
        // restored fragment and not the adapter's new one.
        View pageView = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page).getView();
        ((EditText) pageView.findViewById(R.id.editText)).setText(text);
        pageView.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches entries whose tag is the class's fully qualified name and whose message contains the
     * text.
     */
    private static boolean logged(Class<?> tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag.getName())) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }

    @Test
    public void pagerOpensWithEmailPasswordAndRegisterPages() {
        PageAdapter adapter = (PageAdapter) pager(start(AuthActivity.class)).getAdapter();

        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof EmailFragment);
        assertTrue(adapter.getItem(1) instanceof PasswordFragment);
        assertTrue(adapter.getItem(2) instanceof RegisterFragment);
    }

    @Test
    public void verifyEmailLogsItAndTellsTheObservers() {
        submit(start(AuthActivity.class), 0, "ann@example.com");

        // One email submission reaches the activity and both observing fragments.
        assertTrue(logged(AuthActivity.class, "onVerifyEmail = {email=ann@example.com}"));
        assertTrue(logged(EmailFragment.class, "Update on email fragment"));
        assertTrue(logged(RegisterFragment.class, "Update on register fragment"));
    }

    @Test
    public void loginGetsTheVerifiedEmailAndLogsOnlyTheKeys() {
        RecordingAuthActivity activity = start(RecordingAuthActivity.class);
        submit(activity, 0, "bob@example.com");
        submit(activity, 1, "s3cret!");

        assertEquals("bob@example.com", activity.login.get("email"));
        assertEquals("s3cret!", activity.login.get("password"));
        // Exactly two keys, so nothing else is carried in the credentials.
        assertEquals(2, activity.login.size());
        assertTrue(logged(AuthActivity.class, "onLogin = [password, email]"));
        // The password itself appears in no entry under the activity's tag.
        assertFalse(logged(AuthActivity.class, "s3cret!"));
    }

    @Test
    public void verifyAndLoginStillWorkAfterTheActivityIsRecreated() {
        ActivityController<RecordingAuthActivity> controller =
                Robolectric.buildActivity(RecordingAuthActivity.class).setup();
        // recreate destroys the activity and builds a new one, so the test must use
        // controller.get() afterwards.
        controller.recreate();
        RecordingAuthActivity activity = controller.get();
        submit(activity, 0, "cy@example.com");
        submit(activity, 1, "pa55");

        // Passes only if verification and log-in are wired to the new instance.
        assertTrue(logged(AuthActivity.class, "onVerifyEmail = {email=cy@example.com}"));
        assertEquals("cy@example.com", activity.login.get("email"));
        assertEquals("pa55", activity.login.get("password"));
    }

    @Test
    public void swipingReachesTheRegisterPageOnlyWhileScrollingIsOn() {
        ScrollableViewPager pager = pager(start(AuthActivity.class));
        // Two swipes from page 0 reach the last page, 2.
        swipeLeft(pager);
        swipeLeft(pager);

        assertEquals(2, pager.getCurrentItem());
        Fragment register = ((PageAdapter) pager.getAdapter()).getItem(2);
        // isShown also requires every ancestor to be visible, so the register page is really on
        // screen.
        assertTrue(register.getView().isShown());

        pager.setCanScroll(false);
        // The flag does not block setCurrentItem, so code can still move the pager.
        pager.setCurrentItem(0, false);
        swipeLeft(pager);
        // Touches are now ignored, so the swipe leaves the pager on page 0.
        assertEquals(0, pager.getCurrentItem());
    }
}
