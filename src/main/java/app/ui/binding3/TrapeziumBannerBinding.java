/*
 * Holds typed references to a banner card and its four child views so callers can reach them
 * without their own lookups. The static bind method finds each child by id, in a fixed order, and
 * passes them with the root cast to CardView to the constructor. getRoot then returns that root. A
 * missing child stops the lookup and raises a NullPointerException naming that child's resource,
 * so no partly filled instance is ever built.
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
 * View binding for R.layout.trapezium_banner; bind looks its views up by id under the root.
 */
public final class TrapeziumBannerBinding implements ViewBinding {
    /**
     * The card the other fields were found under; getRoot returns it as the layout's top view.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView bannerDescription;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    public final ImageView bannerTrapezium;

    public TrapeziumBannerBinding(
            @NonNull CardView rootView,
            @NonNull TextView bannerDescription,
            @NonNull ImageView bannerImage,
            @NonNull TextView bannerTitle,
            @NonNull ImageView bannerTrapezium) {
        this.rootView = rootView;
        this.bannerDescription = bannerDescription;
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
        this.bannerTrapezium = bannerTrapezium;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TrapeziumBannerBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it names the first child that was not
        // found; with the description missing, for example, it still holds
        // R.id.banner_description.
        int id;
        missingId: {
            id = R.id.banner_description;
            TextView bannerDescription = ViewBindings.findChildViewById(rootView, id);
            if (bannerDescription == null) {
                break missingId;
            }

            id = R.id.banner_image;
            ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.banner_title;
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            id = R.id.banner_trapezium;
            ImageView bannerTrapezium = ViewBindings.findChildViewById(rootView, id);
            if (bannerTrapezium == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the view passed to bind is not a CardView.
            return new TrapeziumBannerBinding(
                    (CardView) rootView,
                    bannerDescription,
                    bannerImage,
                    bannerTitle,
                    bannerTrapezium);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
