/*
 * Binds the ConstraintLayout root of the trip dashboard with its header background image and its
 * recycler list. bind resolves both once and holds them in final fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView;

/**
 * View binding for R.layout.trip_dashboard_fragment; bind looks its views up by id under the root.
 */
public final class TripDashboardFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView headerBackground;

    @NonNull
    public final TuiRecyclerView baseRecyclerList;

    public TripDashboardFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView headerBackground,
            @NonNull TuiRecyclerView baseRecyclerList) {
        this.rootView = rootView;
        this.headerBackground = headerBackground;
        this.baseRecyclerList = baseRecyclerList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up header_background first, then base_recycler_list. Whichever is absent first is
     * reported by resource name in a NullPointerException, and the second lookup is skipped if the
     * first one fails.
     */
    @NonNull
    public static TripDashboardFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so after a break it names the view that was not
        // found.
        missingId: {
            id = R.id.header_background;
            ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.base_recycler_list;
            TuiRecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout here, so a different root type throws
            // ClassCastException rather than the missing-view exception.
            return new TripDashboardFragmentBinding(
                    (ConstraintLayout) rootView,
                    headerBackground,
                    baseRecyclerList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
