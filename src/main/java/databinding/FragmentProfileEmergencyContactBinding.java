/*
 * Binds a ConstraintLayout root to its required list, loading overlay and empty-state view. bind
 * checks profile_list, then content_loading_progress, then empty_state_view, stops at the first
 * one not found and throws with that id's resource name. A layout missing several of them
 * therefore reports only the earliest.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.landetec.ui.views.EmptyStateView;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * View binding for R.layout.fragment_profile_emergency_contact; bind looks its views up by id under the root.
 */
public final class FragmentProfileEmergencyContactBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView profileList;

    /**
     * Found by R.id.content_loading_progress and typed as ContentLoadingProgressWithOverlay; if
     * the view with that id is of another type, the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    @NonNull
    public final EmptyStateView emptyStateView;

    public FragmentProfileEmergencyContactBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView profileList,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
            @NonNull EmptyStateView emptyStateView) {
        this.rootView = rootView;
        this.profileList = profileList;
        this.contentLoadingProgress = contentLoadingProgress;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileEmergencyContactBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every null lookup breaks out to the throw below, and falling through to
        // the return means all three views were found.
        missingId: {
            id = R.id.profile_list;
            RecyclerView profileList = ViewBindings.findChildViewById(rootView, id);
            if (profileList == null) {
                break missingId;
            }

            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (contentLoadingProgress == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = ViewBindings.findChildViewById(rootView, id);
            if (emptyStateView == null) {
                break missingId;
            }

            // Casting the root here requires it to be a ConstraintLayout; the found children are
            // passed in the same order as the constructor's parameters.
            return new FragmentProfileEmergencyContactBinding(
                    (ConstraintLayout) rootView,
                    profileList,
                    contentLoadingProgress,
                    emptyStateView);
        }
        // If profile_list is present but content_loading_progress is not, id still holds
        // R.id.content_loading_progress here, so that is the name reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
