package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.LanbeRoAvailabilityView;

/**
 * Simple layout that contains 2 hotel availability views.
 */
public final class ActivitiesAvailabilityBinding2 implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final LanbeRoAvailabilityView firstView;

    /** The second availability view. */
    @NonNull
    public final LanbeRoAvailabilityView secondView;

    /**
     * Both views are stored as given, and both fields are final.
     */
    public ActivitiesAvailabilityBinding2(@NonNull final LanbeRoAvailabilityView firstView,
                                          @NonNull final LanbeRoAvailabilityView secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * firstView serves as the root, so secondView is reachable only through its own field.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return firstView;
    }
}
