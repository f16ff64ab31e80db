/*
 * Binds a remove image and a title text under a ConstraintLayout root; bind finds
 * remove_image_view then title and builds the binding only if both exist, otherwise it throws with
 * the missing id's resource name.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.departure_bubble; bind looks its views up by id under the root.
 */
public final class DepartureBubbleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView removeImageView;

    @NonNull
    public final TextView title;

    public DepartureBubbleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView removeImageView,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.removeImageView = removeImageView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DepartureBubbleBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; e.g. if the image is present but title is not, the throw
        // names title.
        int id;
        missingId: {
            id = R.id.remove_image_view;
            ImageView removeImageView = ViewBindings.findChildViewById(rootView, id);
            if (removeImageView == null) {
                break missingId;
            }

            // R.id.title is also bound by HolidayConfigurationGenericCardBinding; the search is
            // limited to this rootView's children, so the same id in other layouts does not matter
            // here.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DepartureBubbleBinding((ConstraintLayout) rootView, removeImageView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
