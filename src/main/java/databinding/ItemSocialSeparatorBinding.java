/*
 * Binds a ConstraintLayout root to one required TextView found by R.id.social_separator_title,
 * throwing a NullPointerException that names that id when it is missing.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.item_social_separator; bind looks its views up by id under the root.
 */
public final class ItemSocialSeparatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Must be a TextView or a subclass; a view of another type under that id makes the assignment
     * in bind throw ClassCastException.
     */
    @NonNull
    public final TextView socialSeparatorTitle;

    public ItemSocialSeparatorBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView socialSeparatorTitle) {
        this.rootView = rootView;
        this.socialSeparatorTitle = socialSeparatorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSocialSeparatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so any break reports social_separator_title.
            id = R.id.social_separator_title;
            TextView socialSeparatorTitle = ViewBindings.findChildViewById(rootView, id);
            if (socialSeparatorTitle == null) {
                break missingId;
            }

            // Reached only when the title was found; a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new ItemSocialSeparatorBinding(
                    (ConstraintLayout) rootView,
                    socialSeparatorTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
