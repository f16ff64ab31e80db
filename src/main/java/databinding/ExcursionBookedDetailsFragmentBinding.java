/*
 * Binds the booked excursion details screen: a recycler list, a loading progress bar, a collapsing
 * header held as its own binding, and an overlay view. bind checks the ids one after another under
 * the root and turns the header view into a CollapsingHeaderBinding on the way. It returns a new
 * instance only when all four are found, and otherwise throws with the first missing id's name.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.CollapsingHeaderBinding;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.excursion_booked_details_fragment; bind looks its views up by id under the root.
 */
public final class ExcursionBookedDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared with the custom recycler view type, so bind's typed assignment casts the found view
     * to that class.
     */
    @NonNull
    public final TuiRecyclerView detailsRecyclerList;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final CollapsingHeaderBinding appBarLayout;

    /**
     * Typed only as View, so any view class under the overlay id is accepted without a cast
     * failure.
     */
    @NonNull
    public final View overlay;

    public ExcursionBookedDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TuiRecyclerView detailsRecyclerList,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull CollapsingHeaderBinding appBarLayout,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.detailsRecyclerList = detailsRecyclerList;
        this.progressBar = progressBar;
        this.appBarLayout = appBarLayout;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The first null lookup breaks out of missingId with id still set to that view's id; later ids
     * are not searched.
     */
    @NonNull
    public static ExcursionBookedDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.details_recycler_list;
            TuiRecyclerView detailsRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (detailsRecyclerList == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The header is bound as a whole; its own bind reports a missing child.
            id = R.id.app_bar_layout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // This runs before the overlay lookup, so a failure inside the header's bind surfaces
            // even if the overlay is also missing.
            CollapsingHeaderBinding binding_appBarLayout = CollapsingHeaderBinding.bind(appBarLayout);

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The header argument is the nested binding, not the raw view found under
            // app_bar_layout.
            return new ExcursionBookedDetailsFragmentBinding(
                    (ConstraintLayout) rootView,
                    detailsRecyclerList,
                    progressBar,
                    binding_appBarLayout,
                    overlay);
        }
        // Reached only through a break, because a successful bind returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
