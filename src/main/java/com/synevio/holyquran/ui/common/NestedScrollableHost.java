package com.synevio.holyquran.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class NestedScrollableHost extends FrameLayout {

    public float initialX;
    public float initialY;
    public int touchSlop;

    /**
     * A FrameLayout that tries to interpret touch interceptions, such that
     * nested scrolling Views contained in them get a chance to scroll
     * before a scrolling ViewPager2 consumes the interception event.
     */
    public NestedScrollableHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initialize touch slop
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private View getChild() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private ViewPager2 getParentViewPager() {
        ViewParent parent = getParent();

        // Walks up past any number of intermediate parents, so the host still works when the
        // ViewPager2 is not its direct parent.
        while (parent != null && !(parent instanceof ViewPager2)) {
            parent = parent.getParent();
        }
        return (parent instanceof ViewPager2) ? (ViewPager2) parent : null;
    }

    /**
     * Returns whether the child can scroll in the given orientation, in the direction
     * opposite to the sign of delta.
     *
     * @param orientation orientation of the ViewPager2
     * @param delta       intended direction of scroll
     * @return true if child view can scroll, otherwise false
     */
    public final boolean canScrollInOrientation(int orientation, float delta) {
        // Math.signum gives -1, 0 or 1, and the minus flips it, so a positive delta (finger moving
        // right or down) asks whether the child can scroll left or up. A delta of 0 gives
        // direction 0.
        int direction = -(int) Math.signum(delta);
        switch (orientation) {
            case ViewPager2.ORIENTATION_HORIZONTAL: {
                View child = getChild();
                return child != null && child.canScrollHorizontally(direction);
            }
            case ViewPager2.ORIENTATION_VERTICAL: {
                View child = getChild();
                return child != null && child.canScrollVertically(direction);
            }
            default:
                // Only 0 (horizontal) and 1 (vertical) are accepted; any other orientation value
                // throws.
                throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        ViewPager2 parentViewPager = getParentViewPager();
        Integer orientation = parentViewPager == null ? null : parentViewPager.getOrientation();
        if (orientation == null) {
            return super.onInterceptTouchEvent(e);
        }
        int pagerOrientation = orientation;
        // If the child cannot scroll either way along the pager's axis, there is nothing to
        // protect, so normal interception is left untouched.
        if (!canScrollInOrientation(pagerOrientation, -1.0f) && !canScrollInOrientation(pagerOrientation, 1.0f)) {
            return super.onInterceptTouchEvent(e);
        } else {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                initialX = e.getX();
                initialY = e.getY();
                // Claim the gesture at touch-down so the pager cannot steal it before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = e.getX() - initialX;
                float dy = e.getY() - initialY;
                boolean isVpHorizontal = pagerOrientation == ViewPager2.ORIENTATION_HORIZONTAL;

                // assuming ViewPager2 touch-slop is 2x touch-slop of child
                float scaledDx = Math.abs(dx) * (isVpHorizontal ? 0.5f : 1.0f);
                float scaledDy = Math.abs(dy) * (isVpHorizontal ? 1.0f : 0.5f);
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // True when the dominant motion is across the pager's axis; then the child
                    // keeps no claim on it.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // gesture is perpendicular to the ViewPager2, let the parents intercept
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        float delta = isVpHorizontal ? dx : dy;
                        // Hold the gesture only while the child can still scroll that way; at its
                        // edge the pager is allowed to take over and change page.
                        if (canScrollInOrientation(pagerOrientation, delta)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
            }
            // Always delegates, so this view never intercepts itself; it only steers the parents
            // through requestDisallowInterceptTouchEvent.
            return super.onInterceptTouchEvent(e);
        }
    }
}
