/*
 * Binds an excursion card whose root is a CardView holding a description TextView, a main image
 * and a badge image. bind looks each of the three up by id beneath the root in that order and
 * throws NullPointerException naming the first missing one. Otherwise it casts the root to
 * CardView and builds the binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.excursion_card; bind looks its views up by id under the root.
 */
public final class ExcursionCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView image;

    /**
     * Read from the collection badge id, not from an id named badge, so layouts must keep that id
     * for bind to succeed.
     */
    @NonNull
    public final ImageView badge;

    public ExcursionCardBinding(
            @NonNull CardView rootView,
            @NonNull TextView description,
            @NonNull ImageView image,
            @NonNull ImageView badge) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.badge = badge;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.excursion_card_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.excursion_card_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.excursion_card_tui_collection_badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // Runs only when all three children were found; the CardView cast can still fail if
            // the layout's root is another type.
            return new ExcursionCardBinding((CardView) rootView, description, image, badge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
