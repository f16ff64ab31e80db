/*
 * Binds a ConstraintLayout root holding four TextViews. The root is exposed twice, privately
 * through getRoot and publicly as recentSearchRoot, because bind passes the same object for both.
 * Only the four TextViews are searched for by id.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.recent_search; bind looks its views up by id under the root.
 */
public final class RecentSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView when built by bind. It is not found by id, so the root's own id in
     * the layout is never checked.
     */
    @NonNull
    public final ConstraintLayout recentSearchRoot;

    @NonNull
    public final TextView dates;

    @NonNull
    public final TextView destination;

    @NonNull
    public final TextView from;

    @NonNull
    public final TextView passengers;

    /**
     * A direct caller may pass two different layouts here; only bind guarantees that the two root
     * fields match.
     */
    public RecentSearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout recentSearchRoot,
            @NonNull TextView dates,
            @NonNull TextView destination,
            @NonNull TextView from,
            @NonNull TextView passengers) {
        this.rootView = rootView;
        this.recentSearchRoot = recentSearchRoot;
        this.dates = dates;
        this.destination = destination;
        this.from = from;
        this.passengers = passengers;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up dates, destination, from and passengers under the root's children. If the root is
     * not a ViewGroup, the first lookup already yields null and the error names dates.
     */
    @NonNull
    public static RecentSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dates;
            TextView dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }

            id = R.id.destination;
            TextView destination = ViewBindings.findChildViewById(rootView, id);
            if (destination == null) {
                break missingId;
            }

            id = R.id.from;
            TextView from = ViewBindings.findChildViewById(rootView, id);
            if (from == null) {
                break missingId;
            }

            id = R.id.passengers;
            TextView passengers = ViewBindings.findChildViewById(rootView, id);
            if (passengers == null) {
                break missingId;
            }

            // rootView is cast twice, once for each root field; both casts refer to the same
            // object.
            return new RecentSearchBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    dates,
                    destination,
                    from,
                    passengers);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
