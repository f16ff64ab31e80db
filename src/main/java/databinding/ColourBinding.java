/*
 * Binds a colour swatch layout: a ConstraintLayout root with a circle ImageView and two TextViews
 * for the hex value and the name. bind checks the three ids in order and builds the binding only
 * when all of them exist.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.colour; bind looks its views up by id under the root.
 */
public final class ColourBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Field names drop the style_guide_colour prefix carried by the ids bind searches for.
     */
    @NonNull
    public final ImageView colourCircle;

    @NonNull
    public final TextView hexText;

    @NonNull
    public final TextView nameText;

    public ColourBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView colourCircle,
            @NonNull TextView hexText,
            @NonNull TextView nameText) {
        this.rootView = rootView;
        this.colourCircle = colourCircle;
        this.hexText = hexText;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ColourBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.style_guide_colour_circle;
            ImageView colourCircle = ViewBindings.findChildViewById(rootView, id);
            if (colourCircle == null) {
                break missingId;
            }

            // Example: with the circle present and the hex text absent, the break leaves id at
            // style_guide_colour_hex_text, the message names it, and the name text is never
            // searched.
            id = R.id.style_guide_colour_hex_text;
            TextView hexText = ViewBindings.findChildViewById(rootView, id);
            if (hexText == null) {
                break missingId;
            }

            id = R.id.style_guide_colour_name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Argument order matches the constructor: circle, hex, name; the two TextViews share a
            // type, so swapping them would compile but bind the wrong views.
            return new ColourBinding((ConstraintLayout) rootView, colourCircle, hexText, nameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
