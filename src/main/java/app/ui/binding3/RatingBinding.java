/*
 * Binds a ConstraintLayout root with two TextViews and two ImageViews found by id under it. bind
 * is the only path that checks that these views exist; the public constructor takes references as
 * given.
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
 * View binding for R.layout.rating; bind looks its views up by id under the root.
 */
public final class RatingBinding implements ViewBinding {
    /**
     * Not looked up by id; bind casts its argument, so the root must itself be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView ratingTitle;

    @NonNull
    public final TextView tripAdvisorCounter;

    @NonNull
    public final ImageView tripAdvisorImage;

    @NonNull
    public final ImageView tuiRatingImage;

    /**
     * Performs no validation: whatever references are passed are exposed unchanged through the
     * final fields.
     */
    public RatingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView ratingTitle,
            @NonNull TextView tripAdvisorCounter,
            @NonNull ImageView tripAdvisorImage,
            @NonNull ImageView tuiRatingImage) {
        this.rootView = rootView;
        this.ratingTitle = ratingTitle;
        this.tripAdvisorCounter = tripAdvisorCounter;
        this.tripAdvisorImage = tripAdvisorImage;
        this.tuiRatingImage = tuiRatingImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves rating_title, trip_advisor_counter, trip_advisor_image and tui_rating_image in that
     * order. When several are missing, the order decides which id the error names.
     */
    @NonNull
    public static RatingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rating_title;
            TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
            if (ratingTitle == null) {
                break missingId;
            }

            id = R.id.trip_advisor_counter;
            TextView tripAdvisorCounter = ViewBindings.findChildViewById(rootView, id);
            if (tripAdvisorCounter == null) {
                break missingId;
            }

            id = R.id.trip_advisor_image;
            // Because the local is typed ImageView, the generic return is cast here. A TextView
            // with this id would therefore throw ClassCastException instead of reaching the null
            // check.
            ImageView tripAdvisorImage = ViewBindings.findChildViewById(rootView, id);
            if (tripAdvisorImage == null) {
                break missingId;
            }

            id = R.id.tui_rating_image;
            ImageView tuiRatingImage = ViewBindings.findChildViewById(rootView, id);
            if (tuiRatingImage == null) {
                break missingId;
            }

            return new RatingBinding(
                    (ConstraintLayout) rootView,
                    ratingTitle,
                    tripAdvisorCounter,
                    tripAdvisorImage,
                    tuiRatingImage);
        }
        // id still holds the failed lookup's id, and getResourceName turns it into a readable name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
