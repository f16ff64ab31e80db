/*
 * Binds a fragment screen whose ConstraintLayout root holds a loading overlay, an empty-state view
 * and a list. bind resolves these three children in that order and builds the binding only when
 * all are found. Otherwise it throws, naming the first missing id.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;
import com.valraren.tda.landetec.ui.views.EmptyStateView;

/**
 * View binding for R.layout.profile_fragment; bind looks its views up by id under the root.
 */
public final class ProfileFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind fills this field from R.id.content_loading_progress, not from an id matching the field
     * name, so a layout change must keep that id.
     */
    @NonNull
    public final ContentLoadingProgressWithOverlay progressOverlay;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final TuiRecyclerView profileList;

    public ProfileFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ContentLoadingProgressWithOverlay progressOverlay,
            @NonNull EmptyStateView emptyStateView,
            @NonNull TuiRecyclerView profileList) {
        this.rootView = rootView;
        this.progressOverlay = progressOverlay;
        this.emptyStateView = emptyStateView;
        this.profileList = profileList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // A single id variable is reassigned before each lookup, so the code after the labeled
        // block knows which one failed.
        int id;
        missingId: {
            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay progressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlay == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.profile_list;
            TuiRecyclerView profileList = ViewBindings.findChildViewById(rootView, id);
            if (profileList == null) {
                break missingId;
            }

            // The root is cast, not searched, so a root that is not a ConstraintLayout fails here
            // with ClassCastException even after all three lookups succeed.
            return new ProfileFragmentBinding(
                    (ConstraintLayout) rootView,
                    progressOverlay,
                    emptyStateView,
                    profileList);
        }
        // For example, with the overlay found and no view carrying empty_state_view, id is
        // R.id.empty_state_view and profile_list is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
