/*
 * Holds the views of a toggle setting: a SwitchCompat with title, subtitle, description and footer
 * text views under a CoordinatorLayout root. Every reference comes from the constructor, and the
 * class keeps no state beyond these final fields.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchSettingsBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView footerView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView titleView;

    /**
     * After the root, the parameters follow the field declaration order. Four of them are
     * TextViews, so swapping any two still compiles but binds the wrong views.
     */
    public SwitchSettingsBinding(@NonNull CoordinatorLayout rootView,
                                 @NonNull TextView descriptionView, @NonNull TextView footerView,
                                 @NonNull TextView subtitleView, @NonNull SwitchCompat toggle,
                                 @NonNull TextView titleView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.subtitleView = subtitleView;
        this.toggle = toggle;
        this.titleView = titleView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
