/*
 * Binds a carousel item layout: bind finds an image and two TextViews among the root's
 * descendants, stops at the first absent id by throwing with its resource name, and otherwise
 * builds the binding with the root cast to ConstraintLayout. The root is stored twice, as rootView
 * and as destinationCarouselItemRoot.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.carousel_item; bind looks its views up by id under the root.
 */
public final class CarouselItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; bind fills it from the root, not by id lookup, because
     * findChildViewById only searches below the root.
     */
    @NonNull
    public final ConstraintLayout destinationCarouselItemRoot;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    public CarouselItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout destinationCarouselItemRoot,
            @NonNull ImageView image,
            @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.destinationCarouselItemRoot = destinationCarouselItemRoot;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            // Lookups run in the order image, subtitle, title; when several are absent the message
            // names the earliest.
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CarouselItemBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    image,
                    subtitle,
                    title);
        }
        // getResourceName gives the package:type/entry form, so a missing subtitle yields a
        // message ending in id/subtitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
