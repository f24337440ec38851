package com.zaldedex.baseplate.utils;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides, from the height of a view that the keyboard
 * resizes.
 */
public class KeyboardUtil {
    /**
     * A fall in height larger than this, in dp, is taken for the keyboard.
     */
    private static final int KEYBOARD_MIN_HEIGHT_DP = 100;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    /**
     * Watches the layouts of root, or of the activity's content view when root is null, and tells
     * the listener once for each change.
     */
    public static void addKeyboardToggleListener(Activity activity, @Nullable View root,
                                                 final SoftKeyboardToggleListener listener) {
        final View view = root != null ? root : activity.findViewById(android.R.id.content);
        final float keyboardHeight = KEYBOARD_MIN_HEIGHT_DP * view.getResources().getDisplayMetrics().density;

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int fullHeight = view.getHeight();
            private boolean visible;

            @Override
            public void onGlobalLayout() {
                fullHeight = Math.max(fullHeight, view.getHeight());
                boolean isVisible = fullHeight - view.getHeight() > keyboardHeight;
                if (isVisible != visible) {
                    visible = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }
}
