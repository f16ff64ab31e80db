/*
 * Binds a ConstraintLayout root to a constraint Group and a plain View, looked up as
 * layout_loading_group and then overlay; the first one not found is named in a thrown
 * NullPointerException.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.layout_loading_progress_with_overlay; bind looks its views up by id under the root.
 */
public final class LayoutLoadingProgressWithOverlayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so setting its visibility applies to the views it references
     * rather than to a view of its own.
     */
    @NonNull
    public final Group layoutLoadingGroup;

    /**
     * Typed only as View, so any view type under R.id.overlay is accepted.
     */
    @NonNull
    public final View overlay;

    public LayoutLoadingProgressWithOverlayBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Group layoutLoadingGroup,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.layoutLoadingGroup = layoutLoadingGroup;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLoadingProgressWithOverlayBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_loading_group;
            Group layoutLoadingGroup = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoadingGroup == null) {
                break missingId;
            }

            // Reached only when the group was found, so a break here always reports overlay.
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout and throws ClassCastException otherwise.
            return new LayoutLoadingProgressWithOverlayBinding(
                    (ConstraintLayout) rootView,
                    layoutLoadingGroup,
                    overlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
