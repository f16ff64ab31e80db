/*
 * Binds a header layout showing a clock image plus date, days, destination and day-count text
 * under a ConstraintLayout root. bind checks the five ids in declaration order against the root's
 * descendants. The first id not found is turned into its resource name and thrown as
 * NullPointerException. A full set leads to a cast of the root and a constructor call that stores
 * each view in a final field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.header; bind looks its views up by id under the root.
 */
public final class HeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView clock;

    @NonNull
    public final TextView dates;

    @NonNull
    public final TextView daysText;

    @NonNull
    public final TextView destinationName;

    @NonNull
    public final TextView numOfDays;

    /**
     * Parameter order matches the field order, and bind passes views in the same order; swapping
     * two TextView arguments compiles but binds the wrong texts.
     */
    public HeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView clock,
            @NonNull TextView dates,
            @NonNull TextView daysText,
            @NonNull TextView destinationName,
            @NonNull TextView numOfDays) {
        this.rootView = rootView;
        this.clock = clock;
        this.dates = dates;
        this.daysText = daysText;
        this.destinationName = destinationName;
        this.numOfDays = numOfDays;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup reassigns id before searching, so the value left in it after a break is
            // the id that failed.
            id = R.id.clock;
            ImageView clock = ViewBindings.findChildViewById(rootView, id);
            if (clock == null) {
                break missingId;
            }

            id = R.id.dates;
            TextView dates = ViewBindings.findChildViewById(rootView, id);
            if (dates == null) {
                break missingId;
            }

            id = R.id.days_text;
            TextView daysText = ViewBindings.findChildViewById(rootView, id);
            if (daysText == null) {
                break missingId;
            }

            id = R.id.destination_name;
            TextView destinationName = ViewBindings.findChildViewById(rootView, id);
            if (destinationName == null) {
                break missingId;
            }

            id = R.id.num_of_days;
            TextView numOfDays = ViewBindings.findChildViewById(rootView, id);
            if (numOfDays == null) {
                break missingId;
            }

            // The cast to ConstraintLayout is the last step that can fail, after all five children
            // were found.
            return new HeaderBinding(
                    (ConstraintLayout) rootView,
                    clock,
                    dates,
                    daysText,
                    destinationName,
                    numOfDays);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
