/*
 * Binds a layout with a ConstraintLayout root and one RecyclerView child. bind performs a single
 * id lookup; if the list is absent it throws naming that id, otherwise it casts the root and
 * returns the binding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.collapsing_avatar_toolbar; bind looks its views up by id under the root.
 */
public final class CollapsingAvatarToolbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    public CollapsingAvatarToolbarBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollapsingAvatarToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list;
            // This one child is the only view required; other children of the root are not looked
            // up.
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast comes after the lookup, so a root of another type that also lacks the list
            // reports the missing id, not a ClassCastException.
            return new CollapsingAvatarToolbarBinding((ConstraintLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
