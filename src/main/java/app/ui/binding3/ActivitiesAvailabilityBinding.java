/*
 * Holds direct references to the views of an activity availability layout: a constraint-layout
 * root with an availability view, a title, an icon and a description. The class does no lookup of
 * its own, so a caller must supply every view through the constructor and then read the public
 * final fields.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.LanbeRoAvailabilityView;

public final class ActivitiesAvailabilityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LanbeRoAvailabilityView availabilityView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    /**
     * The arguments come as title, icon and then description after the availability view, which is
     * not the field declaration order, so callers must follow this parameter order.
     */
    public ActivitiesAvailabilityBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull LanbeRoAvailabilityView availabilityView,
                                         @NonNull TextView titleView, @NonNull ImageView iconView,
                                         @NonNull TextView descriptionView) {
        this.rootView = rootView;
        this.availabilityView = availabilityView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.descriptionView = descriptionView;
    }

    /**
     * Returns the constraint-layout root passed to the constructor, as the ViewBinding contract
     * requires.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
