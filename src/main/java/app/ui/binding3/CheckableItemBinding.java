/*
 * Wraps a row of two texts, an icon and a check box under a constraint root, built either directly
 * or through bind, which finds each child by resource id. bind checks the ids in a fixed order and
 * stops at the first missing one, turning that id into its resource name for the error message.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class CheckableItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final CheckBox checkBox;

    public CheckableItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull AppCompatImageView iconView,
            @NonNull CheckBox checkBox
    ) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.iconView = iconView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Binds R.layout.header_title_with_actions_viewholder: the name and location texts, the share
     * icon and the shortlist check box, looked up by id under the root.
     */
    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after any break it still holds the id that came
        // back null; the labeled block sends every failure to the single throw below, and reaching
        // the return means all four views were found.
        missingId: {
            id = R.id.accommodation_name;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.location;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.share;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.shortlist;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout without a check, so a root of another type
            // throws ClassCastException instead of the missing-view error.
            return new CheckableItemBinding((ConstraintLayout) rootView, firstText, secondText, iconView, checkBox);
        }
        // If the share view is absent, id is R.id.share here and getResourceName yields its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
