/*
 * Ties the navigation screen's root coordinator layout to its bottom navigation bar and fragment
 * host. bind looks up each child by id in a fixed order and passes them all to the constructor.
 * The first id it cannot find ends the search and is reported by resource name in a
 * NullPointerException, so a binding object exists only when every view was found.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valraren.tda.R;

/**
 * View binding for R.layout.activity_navigation; bind looks its views up by id under the root.
 */
public final class ActivityNavigationBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot; the two child fields sit under this view.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigationView;

    @NonNull
    public final FragmentContainerView navigationHost;

    public ActivityNavigationBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationView bottomNavigationView,
            @NonNull FragmentContainerView navigationHost) {
        this.rootView = rootView;
        this.bottomNavigationView = bottomNavigationView;
        this.navigationHost = navigationHost;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNavigationBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets any failed lookup jump straight to the error path; id is set
        // before each lookup, so it still names the view that was missing.
        missingId: {
            id = R.id.bottom_navigation_view;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView == null) {
                break missingId;
            }

            id = R.id.navigation_host;
            FragmentContainerView navigationHost = ViewBindings.findChildViewById(rootView, id);
            if (navigationHost == null) {
                break missingId;
            }

            return new ActivityNavigationBinding(
                    (CoordinatorLayout) rootView,
                    bottomNavigationView,
                    navigationHost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
