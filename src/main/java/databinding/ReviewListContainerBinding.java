/*
 * Binds a LinearLayout row showing rating and review content: two images, a divider, a text and a
 * rating badge. inflate builds the tree from its layout resource and passes it to bind. bind
 * resolves the five children in order and either constructs the binding or throws for the first id
 * that returns null. attachToParent decides whether the new root joins parent.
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
 * View binding for R.layout.review_list_container; bind looks its views up by id under the root.
 */
public final class ReviewListContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ratingImage;

    /**
     * The divider is bound as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View ratingsDivider;

    @NonNull
    public final ImageView reviewsImage;

    @NonNull
    public final TextView reviewsText;

    @NonNull
    public final TextView reviewsRatingBadge;

    public ReviewListContainerBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ratingImage,
            @NonNull View ratingsDivider,
            @NonNull ImageView reviewsImage,
            @NonNull TextView reviewsText,
            @NonNull TextView reviewsRatingBadge) {
        this.rootView = rootView;
        this.ratingImage = ratingImage;
        this.ratingsDivider = ratingsDivider;
        this.reviewsImage = reviewsImage;
        this.reviewsText = reviewsText;
        this.reviewsRatingBadge = reviewsRatingBadge;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * parent is passed to the inflater either way, and the view is added to it only when
     * attachToParent is true.
     */
    @NonNull
    public static ReviewListContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only takes layout params from parent.
        // Any attachment is the explicit addView that follows, and bind runs after it in both
        // cases.
        View root = inflater.inflate(R.layout.review_list_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReviewListContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rating_image;
            ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
            if (ratingImage == null) {
                break missingId;
            }

            id = R.id.ratings_divider;
            // A View-typed lookup accepts any view with this id, so this step can fail only
            // through absence, not through a class mismatch.
            View ratingsDivider = ViewBindings.findChildViewById(rootView, id);
            if (ratingsDivider == null) {
                break missingId;
            }

            id = R.id.reviews_image;
            ImageView reviewsImage = ViewBindings.findChildViewById(rootView, id);
            if (reviewsImage == null) {
                break missingId;
            }

            id = R.id.reviews_text;
            TextView reviewsText = ViewBindings.findChildViewById(rootView, id);
            if (reviewsText == null) {
                break missingId;
            }

            id = R.id.reviews_rating_badge;
            TextView reviewsRatingBadge = ViewBindings.findChildViewById(rootView, id);
            if (reviewsRatingBadge == null) {
                break missingId;
            }

            return new ReviewListContainerBinding(
                    (LinearLayout) rootView,
                    ratingImage,
                    ratingsDivider,
                    reviewsImage,
                    reviewsText,
                    reviewsRatingBadge);
        }
        // For example, if rating_image and ratings_divider resolve but reviews_image does not, id
        // is R.id.reviews_image and the text and badge lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
