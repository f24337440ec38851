/*
 * Gates ViewPager's touch handling on one flag. While canScroll is false, both the intercept
 * handler and the touch handler answer false without calling the parent, so the pager never starts
 * tracking a drag.
 */
package com.zaldedex.baseplate.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be turned off; with scrolling off no touch pages it.
 */
public class ScrollableViewPager extends ViewPager {
    /**
     * Starts true, so the pager behaves as a plain ViewPager until setCanScroll(false) is called.
     */
    private boolean canScroll = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
