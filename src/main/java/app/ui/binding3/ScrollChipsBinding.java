/*
 * Holds a horizontal scroll view and a linear layout container, and returns the scroll view as the
 * root. A HorizontalScrollView accepts only one direct child, so any further views belong inside
 * chipContainer rather than in the scroll view itself.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollChipsBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final LinearLayout chipContainer;

    public ScrollChipsBinding(@NonNull HorizontalScrollView scrollView, @NonNull LinearLayout chipContainer) {
        this.scrollView = scrollView;
        this.chipContainer = chipContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.scrollView;
    }
}
