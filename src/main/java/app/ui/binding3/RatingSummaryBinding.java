/*
 * Holds the overall rating and two review texts under a LinearLayout root, built directly or by
 * bind. bind looks up each text by resource id in order and throws NullPointerException naming the
 * first missing id, so a partly built binding is never returned.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class RatingSummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView overallRating;

    @NonNull
    public final TextView reviewInfo;

    @NonNull
    public final TextView reviewsNumber;

    public RatingSummaryBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView overallRating,
            @NonNull TextView reviewInfo,
            @NonNull TextView reviewsNumber
    ) {
        this.rootLayout = rootLayout;
        this.overallRating = overallRating;
        this.reviewInfo = reviewInfo;
        this.reviewsNumber = reviewsNumber;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RatingSummaryBinding bind(@NonNull View view) {
        // Each block repeats its id in the message, so changing an id means editing both places in
        // that block.
        TextView overallRating = ViewBindings.findChildViewById(view, R.id.overall_rating);
        if (overallRating == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.overall_rating)));
        }

        // findChildViewById searches the descendants of view, so these texts may sit at any depth
        // below the root.
        TextView reviewInfo = ViewBindings.findChildViewById(view, R.id.review_info);
        if (reviewInfo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.review_info)));
        }

        TextView reviewsNumber = ViewBindings.findChildViewById(view, R.id.reviews_number);
        if (reviewsNumber == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.reviews_number)));
        }

        // The cast expects a LinearLayout root; another root type raises ClassCastException even
        // when all three texts were found.
        return new RatingSummaryBinding((LinearLayout) view, overallRating, reviewInfo, reviewsNumber);
    }
}
