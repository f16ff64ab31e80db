/*
 * Binds a layout under a LinearLayout root. bind finds a ScaleRatingBar, an ImageView and two
 * TextViews by id, in that order, and wraps them with the root. The first id not found ends the
 * search and is named in a NullPointerException, and no binding is built. With no inflate method,
 * callers inflate the layout and pass its root in.
 */
package viewbindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.components.search.filters.utils.customratingbar.ScaleRatingBar;

/**
 * View binding over a LinearLayout root; callers inflate the layout themselves.
 */
public final class RatingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScaleRatingBar filterRatingBar;

    @NonNull
    public final ImageView filterRatingLogo;

    @NonNull
    public final TextView filterRatingText;

    @NonNull
    public final TextView filterRatingTitleTv;

    public RatingBinding(
            @NonNull LinearLayout rootView,
            @NonNull ScaleRatingBar filterRatingBar,
            @NonNull ImageView filterRatingLogo,
            @NonNull TextView filterRatingText,
            @NonNull TextView filterRatingTitleTv) {
        this.rootView = rootView;
        this.filterRatingBar = filterRatingBar;
        this.filterRatingLogo = filterRatingLogo;
        this.filterRatingText = filterRatingText;
        this.filterRatingTitleTv = filterRatingTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingBinding bind(@NonNull View rootView) {
        // Holds the id currently sought, so the message after the block can name the first absent
        // view.
        int id;
        missingId: {
            id = R.id.filter_rating_bar;
            // The view must be a ScaleRatingBar or a subclass. The assignment casts, so another
            // type under this id throws ClassCastException rather than being reported as missing.
            ScaleRatingBar filterRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (filterRatingBar == null) {
                break missingId;
            }

            id = R.id.filter_rating_logo;
            ImageView filterRatingLogo = ViewBindings.findChildViewById(rootView, id);
            if (filterRatingLogo == null) {
                break missingId;
            }

            id = R.id.filter_rating_text;
            TextView filterRatingText = ViewBindings.findChildViewById(rootView, id);
            if (filterRatingText == null) {
                break missingId;
            }

            id = R.id.filter_rating_title_tv;
            TextView filterRatingTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (filterRatingTitleTv == null) {
                break missingId;
            }

            // Built only once all four lookups return non-null; the root cast throws
            // ClassCastException when the view is not a LinearLayout.
            return new RatingBinding(
                    (LinearLayout) rootView,
                    filterRatingBar,
                    filterRatingLogo,
                    filterRatingText,
                    filterRatingTitleTv);
        }
        // Example: with filter_rating_bar and filter_rating_logo present but no
        // filter_rating_text, id holds R.id.filter_rating_text when the exception is thrown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
