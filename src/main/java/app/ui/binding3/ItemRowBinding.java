/*
 * Binds a row of a title and subtitle under a constraint root, either directly or through bind,
 * which finds each child by resource id. bind checks the subtitle, the title and then the divider,
 * throwing NullPointerException with the resource name of the first one missing; only when all
 * three exist does it build the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public ItemRowBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View view) {
        // The same id variable is reused for each lookup, so the message names the view being
        // checked at that point.
        int id = R.id.item_subtitle;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.item_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The divider is required in the layout but not kept as a field.
        id = R.id.section_divider;
        FrameLayout dividerLayout = ViewBindings.findChildViewById(view, id);
        if (dividerLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast without a check; a view that is not a ConstraintLayout throws
        // ClassCastException here, after all three lookups passed.
        return new ItemRowBinding((ConstraintLayout) view, subtitleText, titleText);
    }
}
