/*
 * Binds the three text views of an amendment row: name, description and date. bind resolves them
 * in that order under the root and returns a binding only if all three exist; otherwise it throws,
 * naming the first one missing.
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
 * View binding for R.layout.item_booking_amendments; bind looks its views up by id under the root.
 */
public final class ItemBookingAmendmentsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView amendmentsName;

    @NonNull
    public final TextView amendmentsDescription;

    @NonNull
    public final TextView amendmentsDate;

    public ItemBookingAmendmentsBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView amendmentsName,
            @NonNull TextView amendmentsDescription,
            @NonNull TextView amendmentsDate) {
        this.rootView = rootView;
        this.amendmentsName = amendmentsName;
        this.amendmentsDescription = amendmentsDescription;
        this.amendmentsDate = amendmentsDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookingAmendmentsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup so that, after a break, it holds exactly the id that
        // was not found; the error path below depends on this order.
        missingId: {
            id = R.id.amendments_name;
            TextView amendmentsName = ViewBindings.findChildViewById(rootView, id);
            if (amendmentsName == null) {
                break missingId;
            }

            id = R.id.amendments_description;
            TextView amendmentsDescription = ViewBindings.findChildViewById(rootView, id);
            if (amendmentsDescription == null) {
                break missingId;
            }

            id = R.id.amendments_date;
            TextView amendmentsDate = ViewBindings.findChildViewById(rootView, id);
            if (amendmentsDate == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed; the cast requires the bound root to be
            // a ConstraintLayout.
            return new ItemBookingAmendmentsBinding(
                    (ConstraintLayout) rootView,
                    amendmentsName,
                    amendmentsDescription,
                    amendmentsDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException with the resolved id name, for
        // example ending in id/amendments_date when only the date is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
