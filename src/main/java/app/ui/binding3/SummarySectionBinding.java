/*
 * Binds a ConstraintLayout root and three TextViews found by id. The root also fills the public
 * passengersLayout field, because bind passes the same object for both.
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
 * View binding for R.layout.summary_section; bind looks its views up by id under the root.
 */
public final class SummarySectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not looked up by id: bind passes the cast root here, so on instances from bind it is always
     * identical to getRoot().
     */
    @NonNull
    public final ConstraintLayout passengersLayout;

    @NonNull
    public final TextView passengersHint;

    @NonNull
    public final TextView passengersLabel;

    @NonNull
    public final TextView passengersValue;

    /**
     * bind passes the root for the second parameter as well. Direct callers can pass any
     * ConstraintLayout there, which makes passengersLayout and getRoot() differ.
     */
    public SummarySectionBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout passengersLayout,
            @NonNull TextView passengersHint,
            @NonNull TextView passengersLabel,
            @NonNull TextView passengersValue) {
        this.rootView = rootView;
        this.passengersLayout = passengersLayout;
        this.passengersHint = passengersHint;
        this.passengersLabel = passengersLabel;
        this.passengersValue = passengersValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Tries passengers_hint, passengers_label and passengers_value in order; the first null ends
     * the block.
     */
    @NonNull
    public static SummarySectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.passengers_hint;
            TextView passengersHint = ViewBindings.findChildViewById(rootView, id);
            if (passengersHint == null) {
                break missingId;
            }

            id = R.id.passengers_label;
            TextView passengersLabel = ViewBindings.findChildViewById(rootView, id);
            if (passengersLabel == null) {
                break missingId;
            }

            id = R.id.passengers_value;
            TextView passengersValue = ViewBindings.findChildViewById(rootView, id);
            if (passengersValue == null) {
                break missingId;
            }

            // Both root arguments are the same cast of rootView; a root that is not a
            // ConstraintLayout throws at the first cast.
            return new SummarySectionBinding(
                    (ConstraintLayout) rootView,
                    (ConstraintLayout) rootView,
                    passengersHint,
                    passengersLabel,
                    passengersValue);
        }
        // Example: if only passengers_value is absent, two lookups succeed, id is
        // R.id.passengers_value, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
