/*
 * Inflates a layout whose root is a ConstraintLayout holding a ShimmerFrameLayout and a status
 * TextView, then finds both children by ID and wraps them in a binding. inflate creates the view,
 * attaches it when a parent is given, then looks up each required child in turn and throws naming
 * the first one absent.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valraren.tda.R;

/**
 * View binding for layout consisting of a ShimmerFrameLayout with a TextView.
 */
public final class ShimmerStatusBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShimmerFrameLayout shimmerLayout;

    @NonNull
    public final TextView statusText;

    public ShimmerStatusBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ShimmerFrameLayout shimmerLayout,
            @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root) {
        // Passing root with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view yet.
        View rootView = inflater.inflate(R.layout.hotel_activity_availability_view, root, false);

        // Attaches only when a parent is given; with null the view comes back detached and the
        // caller must add it.
        if (root != null) root.addView(rootView);

        // Keeps the ID of the current lookup so the error message below names whichever child was
        // not found.
        int id;

        missingId:
        {
            id = R.id.shimmer;
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.status;
            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new ShimmerStatusBinding(
                    (ConstraintLayout) rootView,
                    shimmerLayout,
                    statusText
            );
        }
        // The view was already added to a non-null root before this point, so it stays attached
        // when the exception is thrown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
