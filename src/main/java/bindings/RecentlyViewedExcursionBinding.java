/*
 * Gives typed access to a recently viewed excursion card: its dates, image, title and location,
 * under a ConstraintLayout root. bind looks the four children up in that order and builds the
 * binding once all are found. The first one missing ends the lookup with a NullPointerException
 * naming its resource. The root is also exposed as a public field.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.recently_viewed_excursion; bind looks its views up by id under the root.
 */
public final class RecentlyViewedExcursionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as the private root, since bind passes rootView twice; callers can reach the
     * root through this named field as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout recentlyViewedRoot;

    @NonNull
    public final TextView dates;

    @NonNull
    public final ImageView excursionImage;

    @NonNull
    public final TextView excursionTitle;

    @NonNull
    public final TextView location;

    public RecentlyViewedExcursionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout recentlyViewedRoot,
            @NonNull TextView dates,
            @NonNull ImageView excursionImage,
            @NonNull TextView excursionTitle,
            @NonNull TextView location) {
        this.rootView = rootView;
        this.recentlyViewedRoot = recentlyViewedRoot;
        this.dates = dates;
        this.excursionImage = excursionImage;
        this.excursionTitle = excursionTitle;
        this.location = location;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecentlyViewedExcursionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If more than one view below the root carries this id, the first one the search
            // reaches is returned.
            id = R.id.dates;
            TextView dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }

            id = R.id.excursion_image;
            ImageView excursionImage = ViewBindings.findChildViewById(rootView, id);
            if (excursionImage == null) {
                break missingId;
            }

            id = R.id.excursion_title;
            TextView excursionTitle = ViewBindings.findChildViewById(rootView, id);
            if (excursionTitle == null) {
                break missingId;
            }

            id = R.id.location;
            TextView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            return new RecentlyViewedExcursionBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    dates,
                    excursionImage,
                    excursionTitle,
                    location);
        }
        // Only reached after a break, so id holds the first missing child; for example, it holds
        // R.id.excursion_title when the dates and image were found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
