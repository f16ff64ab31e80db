package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.containers.viewpagers.RecyclerViewPager;
import com.valraren.tda.landetec.ui.views.CircleIndicatorView;

// Keeps a pager and its indicator together.
public final class PagerBinding2 implements ViewBinding {
    // Root container for the pager UI.
    @NonNull public final FrameLayout root;

    /**
     * indicator and pager are stored independently. Nothing here links the indicator to the
     * pager's position, so callers must wire them.
     */
    @NonNull public final CircleIndicatorView indicator;
    @NonNull public final RecyclerViewPager pager;

    // Stores the bound paging views.
    public PagerBinding2(
            @NonNull FrameLayout rootView,
            @NonNull CircleIndicatorView indicator,
            @NonNull RecyclerViewPager pager) {
        this.root = rootView;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the FrameLayout root.
        return root;
    }

}
