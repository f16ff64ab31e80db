/*
 * Binds a screen whose ConstraintLayout root holds an app bar, an empty state view, a footer, a
 * list and a minimum deposit wrapper. bind looks these up in that order, then three children
 * inside the wrapper, and throws NullPointerException with the resource name at the first missing
 * id. Only the footer, turned into a BottomContentBinding, and the list end up in the binding next
 * to the root. Every other view is only checked for presence.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * Layout that contains a RecyclerView, a footer view and fitted inside a ConstraintLayout root view.
 */
public final class ListFooterBinding implements ViewBinding {

    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    /** The inner fixed footer. */
    @NonNull
    public final BottomContentBinding footer;

    /** The list. */
    @NonNull
    public final TuiRecyclerView list;

    /**
     * Takes an already bound footer rather than a raw view, so callers outside bind must create
     * the BottomContentBinding first.
     */
    public ListFooterBinding(@NonNull final ConstraintLayout root,
                             @NonNull final BottomContentBinding footer,
                             @NonNull final TuiRecyclerView list) {
        this.root = root;
        this.footer = footer;
        this.list = list;
    }

    @Override @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * The root view must be a ConstraintLayout, because it is cast when the binding is built.
     */
    @NonNull
    public static ListFooterBinding bind(@NonNull final View root) {
        // id is reassigned before each lookup, so every error branch names the view that was not
        // found.
        int id = R.id.app_bar;
        final View appBar = ViewBindings.findChildViewById(root, id);
        if (appBar == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // AppBarBinding.bind runs on the app bar, but its result is not kept, so it adds no
            // field here.
            AppBarBinding.bind(appBar);
            id = R.id.empty_state_view;
            // The empty state view has to exist for bind to succeed, yet it is not stored in the
            // binding.
            final EmptyStateView emptyState = ViewBindings.findChildViewById(root, id);
            if (emptyState == null) {
                String resourceName = root.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = R.id.footer;
                final View footer = ViewBindings.findChildViewById(root, id);
                if (footer == null) {
                    String resourceName = root.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    // The raw footer view is passed through BottomContentBinding.bind, and that
                    // binding becomes the footer field.
                    final BottomContentBinding footerContainer = BottomContentBinding.bind(footer);
                    id = R.id.list;
                    final TuiRecyclerView list = ViewBindings.findChildViewById(root, id);
                    if (list == null) {
                        String resourceName = root.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        id = R.id.minimum_deposit_wrapper;
                        final View minimumDepositWrapper = ViewBindings.findChildViewById(root, id);
                        if (minimumDepositWrapper == null) {
                            String resourceName = root.getResources().getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                            // From here on, lookups search under the wrapper instead of the root,
                            // and error names come from the wrapper's resources.
                            final Guideline guideline = ViewBindings.findChildViewById(minimumDepositWrapper, id = R.id.guideline);
                            if (guideline == null) {
                                String resourceName = minimumDepositWrapper.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            } else {
                                // The wrapper must be a ConstraintLayout, or this cast throws
                                // ClassCastException before its text views are looked up.
                                final ConstraintLayout constraintLayout = (ConstraintLayout) minimumDepositWrapper;
                                final AppCompatTextView tvMinimumDeposit = ViewBindings.findChildViewById(minimumDepositWrapper, id = R.id.tv_minimum_deposit);
                                if (tvMinimumDeposit == null) {
                                    String resourceName = minimumDepositWrapper.getResources().getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                } else {
                                    // This is the last required view; once it is found, the
                                    // binding is built from the root, the footer binding and the
                                    // list.
                                    final AppCompatTextView tvMinimumDepositValue = ViewBindings.findChildViewById(minimumDepositWrapper, id = R.id.tv_minimum_deposit_value);
                                    if (tvMinimumDepositValue == null) {
                                        String resourceName = minimumDepositWrapper.getResources().getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {
                                        // The root cast here can throw ClassCastException only
                                        // after every lookup has succeeded.
                                        return new ListFooterBinding((ConstraintLayout)root, footerContainer, list);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
