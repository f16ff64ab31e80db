/*
 * Binds a LinearLayout block holding a map image, a rating badge and a text. inflate creates the
 * tree without attaching it, adds it to parent only on request, then calls bind. bind resolves the
 * three children in order and returns the binding only if none is null. A missing child makes bind
 * throw with the resource name of the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.review_map_container; bind looks its views up by id under the root.
 */
public final class ReviewMapContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Despite the optional prefix in the names, bind treats each of these three views as required.
     */
    @NonNull
    public final ImageView optionalReviewsMapImage;

    @NonNull
    public final TextView optionalReviewsMapRatingBadge;

    @NonNull
    public final TextView optionalReviewsMapTv;

    public ReviewMapContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView optionalReviewsMapImage,
            @NonNull TextView optionalReviewsMapRatingBadge,
            @NonNull TextView optionalReviewsMapTv) {
        this.rootView = rootView;
        this.optionalReviewsMapImage = optionalReviewsMapImage;
        this.optionalReviewsMapRatingBadge = optionalReviewsMapRatingBadge;
        this.optionalReviewsMapTv = optionalReviewsMapTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewMapContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so adding the view is left to the
        // attachToParent check below and happens at most once.
        View root = inflater.inflate(R.layout.review_map_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewMapContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.optional_reviews_map_image;
            ImageView optionalReviewsMapImage = ViewBindings.findChildViewById(rootView, id);
            if (optionalReviewsMapImage == null) {
                break missingId;
            }

            id = R.id.optional_reviews_map_rating_badge;
            // This is assigned after a generic lookup, so a view with this id that is not a
            // TextView fails here with ClassCastException.
            TextView optionalReviewsMapRatingBadge = ViewBindings.findChildViewById(rootView, id);
            if (optionalReviewsMapRatingBadge == null) {
                break missingId;
            }

            id = R.id.optional_reviews_map_tv;
            TextView optionalReviewsMapTv = ViewBindings.findChildViewById(rootView, id);
            if (optionalReviewsMapTv == null) {
                break missingId;
            }

            return new ReviewMapContainerBinding(
                    (LinearLayout) rootView,
                    optionalReviewsMapImage,
                    optionalReviewsMapRatingBadge,
                    optionalReviewsMapTv);
        }
        // For example, with the image and badge present and the text absent, id is
        // R.id.optional_reviews_map_tv and the message ends in id/optional_reviews_map_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
