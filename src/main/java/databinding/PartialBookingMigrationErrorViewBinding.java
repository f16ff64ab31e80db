/*
 * Gives typed access to the views of an error layout, one of which is stored as a
 * ButtonPairBinding rather than a view. bind looks up five ids under the root in a fixed order and
 * throws a NullPointerException naming the first one that has no match. The view found for
 * migration_error_view_cta is passed straight to ButtonPairBinding.bind before the remaining
 * lookups run. The root is cast to ConstraintLayout only after every lookup has succeeded.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.partial_booking_migration_error_view; bind looks its views up by id under the root.
 */
public final class PartialBookingMigrationErrorViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout migrationErrorViewBookingsContainer;

    /**
     * Holds the binding produced from the migration_error_view_cta view; that view itself is not
     * kept in a field of this class.
     */
    @NonNull
    public final ButtonPairBinding migrationErrorViewCta;

    @NonNull
    public final TextView migrationErrorViewDescription;

    @NonNull
    public final AppCompatImageView migrationErrorViewImage;

    @NonNull
    public final TextView migrationErrorViewTitle;

    /**
     * Takes the views and the nested binding as given, with no checks; bind is the path that
     * ensures none of them is missing.
     */
    public PartialBookingMigrationErrorViewBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout migrationErrorViewBookingsContainer,
            @NonNull ButtonPairBinding migrationErrorViewCta,
            @NonNull TextView migrationErrorViewDescription,
            @NonNull AppCompatImageView migrationErrorViewImage,
            @NonNull TextView migrationErrorViewTitle) {
        this.rootView = rootView;
        this.migrationErrorViewBookingsContainer = migrationErrorViewBookingsContainer;
        this.migrationErrorViewCta = migrationErrorViewCta;
        this.migrationErrorViewDescription = migrationErrorViewDescription;
        this.migrationErrorViewImage = migrationErrorViewImage;
        this.migrationErrorViewTitle = migrationErrorViewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PartialBookingMigrationErrorViewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id that failed is still set when control
        // reaches the error.
        int id;
        missingId: {
            id = R.id.migration_error_view_bookings_container;
            LinearLayout migrationErrorViewBookingsContainer = ViewBindings.findChildViewById(rootView, id);
            if (migrationErrorViewBookingsContainer == null) {
                break missingId;
            }

            id = R.id.migration_error_view_cta;
            // Searched as plain View because it is only handed to ButtonPairBinding.bind.
            View migrationErrorViewCta = ViewBindings.findChildViewById(rootView, id);
            if (migrationErrorViewCta == null) {
                break missingId;
            }
            // Runs in the middle of the sequence: a failure inside ButtonPairBinding.bind
            // propagates from here, before description, image and title are searched.
            ButtonPairBinding binding_migrationErrorViewCta = ButtonPairBinding.bind(migrationErrorViewCta);

            id = R.id.migration_error_view_description;
            TextView migrationErrorViewDescription = ViewBindings.findChildViewById(rootView, id);
            if (migrationErrorViewDescription == null) {
                break missingId;
            }

            id = R.id.migration_error_view_image;
            AppCompatImageView migrationErrorViewImage = ViewBindings.findChildViewById(rootView, id);
            if (migrationErrorViewImage == null) {
                break missingId;
            }

            id = R.id.migration_error_view_title;
            TextView migrationErrorViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (migrationErrorViewTitle == null) {
                break missingId;
            }

            return new PartialBookingMigrationErrorViewBinding(
                    (ConstraintLayout) rootView,
                    migrationErrorViewBookingsContainer,
                    binding_migrationErrorViewCta,
                    migrationErrorViewDescription,
                    migrationErrorViewImage,
                    migrationErrorViewTitle);
        }
        // Example: if the container and the cta view are found but
        // migration_error_view_description is not, id holds that id, image and title are not
        // searched, and the message ends with id/migration_error_view_description.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
