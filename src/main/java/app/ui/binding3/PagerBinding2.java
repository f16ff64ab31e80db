package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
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

    /**
     * Requires indicator and pager under rootView, which must be a FrameLayout. The first missing
     * view aborts with a NullPointerException naming it.
     */
    @NonNull
    public static PagerBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.indicator;
            CircleIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.pager;
            RecyclerViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new PagerBinding2((FrameLayout) rootView, indicator, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
