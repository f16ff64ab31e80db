// Stand-in for florent37's ExpansionPanel library's ExpansionLayout, which no registry serves: a
// layout that expands to its content's height or collapses to nothing: expanded (whether it is
// expanded), collapse(animated) collapses, expand(animated) expands, addListener(listener) adds a
// listener told of each change.
package com.github.florent37.expansionpanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {

    /** Told when the layout expands (true) or collapses (false). */
    public interface Listener {
        void onExpansionChanged(boolean expanded);
    }

    /** Whether the layout is expanded. */
    public boolean expanded = false;

    private final List<Listener> listeners = new ArrayList<>();
    private float fraction = 0f;
    private ValueAnimator animator;

    public ExpansionLayout(Context context) {
        this(context, null);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** Collapses; listeners are told when it was expanded. */
    public void collapse(boolean animated) {
        boolean wasExpanded = expanded;
        expanded = false;
        moveTo(0f, animated);
        if (wasExpanded) notifyListeners(false);
    }

    /** Expands; listeners are told when it was collapsed. */
    public void expand(boolean animated) {
        boolean wasExpanded = expanded;
        expanded = true;
        moveTo(1f, animated);
        if (!wasExpanded) notifyListeners(true);
    }

    /** Expands when collapsed, collapses when expanded. */
    void toggle(boolean animated) {
        if (expanded) collapse(animated); else expand(animated);
    }

    private void notifyListeners(boolean expanded) {
        for (Listener listener : new ArrayList<>(listeners)) listener.onExpansionChanged(expanded);
    }

    private void moveTo(float target, boolean animated) {
        if (animator != null) animator.cancel();
        if (!animated || !isAttachedToWindow()) {
            fraction = target;
            requestLayout();
            return;
        }
        animator = ValueAnimator.ofFloat(fraction, target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            requestLayout();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fraction < 1f) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * fraction));
        }
    }
}
