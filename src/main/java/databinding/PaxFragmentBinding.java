/*
 * Gives typed access to a fragment layout that combines three nested bindings with four plain
 * views. bind looks up seven ids under the root in a fixed order. For app_bar_layout, done_button
 * and pax_included_content it passes the found view at once to AppBarBinding.bind,
 * ButtonPairBinding.bind and PaxIncludedContentBinding.bind and keeps the result. The first id
 * with no match ends the search and is reported by resource name in a NullPointerException;
 * otherwise the root is cast to ConstraintLayout and all seven results go to the constructor.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.PaxIncludedContentBinding;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.pax_fragment; bind looks its views up by id under the root.
 */
public final class PaxFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarBinding appBarLayout;

    @NonNull
    public final ButtonPairBinding doneButton;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View doneDivider;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final PaxIncludedContentBinding paxIncludedContent;

    @NonNull
    public final ContentLoadingProgressBar paxProgressBar;

    @NonNull
    public final NestedScrollView scrollViewPax;

    /**
     * Parameter order matches the lookup order in bind; nothing here checks the arguments.
     */
    public PaxFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarBinding appBarLayout,
            @NonNull ButtonPairBinding doneButton,
            @NonNull View doneDivider,
            @NonNull EmptyStateView emptyStateView,
            @NonNull PaxIncludedContentBinding paxIncludedContent,
            @NonNull ContentLoadingProgressBar paxProgressBar,
            @NonNull NestedScrollView scrollViewPax) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.doneButton = doneButton;
        this.doneDivider = doneDivider;
        this.emptyStateView = emptyStateView;
        this.paxIncludedContent = paxIncludedContent;
        this.paxProgressBar = paxProgressBar;
        this.scrollViewPax = scrollViewPax;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaxFragmentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failed lookup is still available
        // after a break.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            View appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            // The nested binding is built as soon as its view is found, so an exception from
            // AppBarBinding.bind surfaces before done_button is even searched.
            AppBarBinding binding_appBarLayout = AppBarBinding.bind(appBarLayout);

            id = R.id.done_button;
            View doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            ButtonPairBinding binding_doneButton = ButtonPairBinding.bind(doneButton);

            id = R.id.done_divider;
            View doneDivider = ViewBindings.findChildViewById(rootView, id);
            if (doneDivider == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.pax_included_content;
            View paxIncludedContent = ViewBindings.findChildViewById(rootView, id);
            if (paxIncludedContent == null) {
                break missingId;
            }
            // The outer binding keeps only this PaxIncludedContentBinding; the
            // pax_included_content view itself is not stored in a field here.
            PaxIncludedContentBinding binding_paxIncludedContent = PaxIncludedContentBinding.bind(paxIncludedContent);

            id = R.id.pax_progress_bar;
            ContentLoadingProgressBar paxProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (paxProgressBar == null) {
                break missingId;
            }

            id = R.id.scroll_view_pax;
            NestedScrollView scrollViewPax = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewPax == null) {
                break missingId;
            }

            return new PaxFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_appBarLayout,
                    binding_doneButton,
                    doneDivider,
                    emptyStateView,
                    binding_paxIncludedContent,
                    paxProgressBar,
                    scrollViewPax);
        }
        // Example: with app_bar_layout and done_button present but done_divider absent, both
        // nested bindings have already been built, then id holds R.id.done_divider and the message
        // ends with id/done_divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
