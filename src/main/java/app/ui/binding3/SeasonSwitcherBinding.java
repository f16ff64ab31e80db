/*
 * Binds an inflated season switcher layout by looking up its child views by ID and keeping them,
 * with the root ConstraintLayout, in final fields. bind searches the given root for the switch,
 * group, icon and text in that order and throws as soon as one is absent, naming that view's
 * resource. The constructor can also be called directly with views obtained elsewhere.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valraren.tda.R;

/**
 * View binding for season switcher.
 */
public final class SeasonSwitcherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SwitchMaterial seasonSwitcher;

    /**
     * Filled by bind with the same root object as rootView, so both fields point at one layout.
     */
    @NonNull
    public final ConstraintLayout seasonSwitcherLayout;

    @NonNull
    public final Group seasonSwitcherGroup;

    @NonNull
    public final TextView seasonSwitcherText;

    public SeasonSwitcherBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull SwitchMaterial seasonSwitcher,
            @NonNull ConstraintLayout seasonSwitcherLayout,
            @NonNull Group seasonSwitcherGroup,
            @NonNull TextView seasonSwitcherText
    ) {
        this.rootView = rootView;
        this.seasonSwitcher = seasonSwitcher;
        this.seasonSwitcherLayout = seasonSwitcherLayout;
        this.seasonSwitcherGroup = seasonSwitcherGroup;
        this.seasonSwitcherText = seasonSwitcherText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeasonSwitcherBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;

        // Each failed lookup breaks out of this labelled block to the shared error path below;
        // reaching the return inside means all four views were found.
        missingId:
        {
            id = R.id.season_switcher;
            SwitchMaterial seasonSwitcher = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcher == null) {
                break missingId;
            }

            // A cast, not a lookup: if rootView is not a ConstraintLayout this throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout seasonSwitcherLayout = (ConstraintLayout) rootView;

            id = R.id.season_switcher_group;
            Group seasonSwitcherGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherGroup == null) {
                break missingId;
            }

            // Required like the others: a layout without this ID makes bind throw.
            id = R.id.season_switcher_icon;
            ImageView seasonSwitcherIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherIcon == null) {
                break missingId;
            }

            id = R.id.season_switcher_text;
            TextView seasonSwitcherText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (seasonSwitcherText == null) {
                break missingId;
            }

            return new SeasonSwitcherBinding(
                    (ConstraintLayout) rootView,
                    seasonSwitcher,
                    seasonSwitcherLayout,
                    seasonSwitcherGroup,
                    seasonSwitcherText
            );
        }
        // Example: if season_switcher_group is absent, id still holds R.id.season_switcher_group
        // here, so the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
