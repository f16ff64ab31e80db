/*
 * Binds the excursion details screen, whose root is a CoordinatorLayout rather than a
 * ConstraintLayout. Its children are a pair of call-to-action buttons held as a nested
 * ButtonPairBinding2, an item list, a footer container and a progress bar. bind resolves them in
 * that order and wraps the cta view before moving on.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.excursion_details_fragment; bind looks its views up by id under the root.
 */
public final class ExcursionDetailsFragmentBinding implements ViewBinding {
    /**
     * A CoordinatorLayout here, so getRoot returns that type and the cast in bind fails for a root
     * of any other class.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ButtonPairBinding2 cta;

    @NonNull
    public final TuiRecyclerView excursionDetailsItemsRv;

    /**
     * A ConstraintLayout nested inside the coordinator root; bind's typed assignment casts the
     * view under the footer id to that class.
     */
    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public ExcursionDetailsFragmentBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ButtonPairBinding2 cta,
            @NonNull TuiRecyclerView excursionDetailsItemsRv,
            @NonNull ConstraintLayout footer,
            @NonNull ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.cta = cta;
        this.excursionDetailsItemsRv = excursionDetailsItemsRv;
        this.footer = footer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if cta and the list exist but footer does not, the nested bind runs and the list
     * lookup passes. The footer lookup then returns null, and the exception names the footer id
     * while progress_bar stays unchecked.
     */
    @NonNull
    public static ExcursionDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cta;
            View cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }
            // The nested binding is built right after the null check, so the work of
            // ButtonPairBinding2.bind is done even when a later id turns out to be missing.
            ButtonPairBinding2 binding_cta = ButtonPairBinding2.bind(cta);

            id = R.id.excursion_details_items_rv;
            TuiRecyclerView excursionDetailsItemsRv = ViewBindings.findChildViewById(rootView, id);
            if (excursionDetailsItemsRv == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The progress_bar id is also used by the booked details binding; the search here runs
            // only under this root, so it finds this layout's bar.
            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            return new ExcursionDetailsFragmentBinding(
                    (CoordinatorLayout) rootView,
                    binding_cta,
                    excursionDetailsItemsRv,
                    footer,
                    progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
