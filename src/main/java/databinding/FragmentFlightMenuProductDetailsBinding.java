/*
 * Binds a CoordinatorLayout root to four required descendants: a button view wrapped in its own
 * PrimaryButtonBinding, a TuiRecyclerView, a footer ConstraintLayout and a progress bar. bind
 * looks each up in a fixed order and builds the binding only when all four are found. Otherwise it
 * throws, naming the first id it could not find.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.fragment_flight_menu_product_details; bind looks its views up by id under the root.
 */
public final class FragmentFlightMenuProductDetailsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Holds the nested binding built from the view with id cta, not that view itself, so callers
     * reach its contents through PrimaryButtonBinding.
     */
    @NonNull
    public final PrimaryButtonBinding cta;

    /**
     * Filled from the view with id flight_menu_product_details_rv.
     */
    @NonNull
    public final TuiRecyclerView valmeLioProductDetailsRv;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    public FragmentFlightMenuProductDetailsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull PrimaryButtonBinding cta,
            @NonNull TuiRecyclerView valmeLioProductDetailsRv,
            @NonNull ConstraintLayout footer,
            @NonNull ContentLoadingProgressBar progressBar) {
        this.rootView = rootView;
        this.cta = cta;
        this.valmeLioProductDetailsRv = valmeLioProductDetailsRv;
        this.footer = footer;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFlightMenuProductDetailsBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names exactly the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.cta;
            View cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }
            // The nested bind runs before the later lookups, so if it throws, that exception
            // propagates before the list, footer and progress bar ids are checked.
            PrimaryButtonBinding binding_cta = PrimaryButtonBinding.bind(cta);

            id = R.id.flight_menu_product_details_rv;
            TuiRecyclerView valmeLioProductDetailsRv = ViewBindings.findChildViewById(rootView, id);
            if (valmeLioProductDetailsRv == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup has succeeded; a root that is not a
            // CoordinatorLayout throws ClassCastException instead of the missing-id error.
            return new FragmentFlightMenuProductDetailsBinding(
                    (CoordinatorLayout) rootView,
                    binding_cta,
                    valmeLioProductDetailsRv,
                    footer,
                    progressBar);
        }
        // Reached only through a break; for example, if cta and the list were found but footer was
        // not, id still holds R.id.footer and its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
