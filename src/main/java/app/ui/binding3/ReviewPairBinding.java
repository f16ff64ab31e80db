/*
 * Holds two ReviewView instances with no container of their own, and reports the first one as the
 * root.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.results.list.util.ReviewView;

public final class ReviewPairBinding implements ViewBinding {
    @NonNull
    public final ReviewView firstReview;

    @NonNull
    public final ReviewView secondReview;

    public ReviewPairBinding(
            @NonNull ReviewView firstReview,
            @NonNull ReviewView secondReview
    ) {
        this.firstReview = firstReview;
        this.secondReview = secondReview;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Only firstReview is returned, so code that attaches the root does not attach
        // secondReview through this call.
        return firstReview;
    }
}
