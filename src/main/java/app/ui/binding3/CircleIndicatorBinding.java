/*
 * Wraps an AspectRatioRelativeLayout root and a CircleIndicatorView, and getRoot returns the
 * stored root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.AspectRatioRelativeLayout;
import com.valraren.tda.landetec.ui.containers.viewpagers.RecyclerViewPager;
import com.valraren.tda.landetec.ui.views.CircleIndicatorView;

public final class CircleIndicatorBinding implements ViewBinding {
    @NonNull
    public final AspectRatioRelativeLayout root;

    @NonNull
    public final CircleIndicatorView indicator;

    // The pager is accepted but not kept
    public CircleIndicatorBinding(@NonNull final AspectRatioRelativeLayout rootView,
            @NonNull final CircleIndicatorView indicator,
            @NonNull final RecyclerViewPager pager
    ) {
        // Only root and indicator can be reached afterwards, so code that needs the
        // RecyclerViewPager has to keep its own reference to it.
        this.root = rootView;
        this.indicator = indicator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
