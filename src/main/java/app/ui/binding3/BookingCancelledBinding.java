/*
 * Holds the root ConstraintLayout and four TextViews of a booking-cancelled screen, all found once
 * by bind and then exposed as final fields. bind searches the root's descendants for each id in a
 * fixed order and, on the first miss, turns that id into a resource name and throws. Only when all
 * four are found does it cast the root and call the constructor, which just stores the references.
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
 * View binding for R.layout.booking_cancelled; bind looks its views up by id under the root.
 */
public final class BookingCancelledBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bookingCancelledCta;

    @NonNull
    public final TextView bookingCancelledHeader;

    @NonNull
    public final TextView bookingCancelledText;

    @NonNull
    public final TextView bookingCancelledTitle;

    public BookingCancelledBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView bookingCancelledCta,
            @NonNull TextView bookingCancelledHeader,
            @NonNull TextView bookingCancelledText,
            @NonNull TextView bookingCancelledTitle) {
        this.rootView = rootView;
        this.bookingCancelledCta = bookingCancelledCta;
        this.bookingCancelledHeader = bookingCancelledHeader;
        this.bookingCancelledText = bookingCancelledText;
        this.bookingCancelledTitle = bookingCancelledTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingCancelledBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched so that, after a break, it names the first view
        // that was not found.
        int id;
        // A labelled block replaces nested ifs: any break skips the return and falls through to
        // the error code below, so reaching the end of the block means failure.
        missingId: {
            id = R.id.booking_cancelled_cta;
            TextView bookingCancelledCta = ViewBindings.findChildViewById(rootView, id);
            if (bookingCancelledCta == null) {
                break missingId;
            }

            id = R.id.booking_cancelled_header;
            TextView bookingCancelledHeader = ViewBindings.findChildViewById(rootView, id);
            if (bookingCancelledHeader == null) {
                break missingId;
            }

            id = R.id.booking_cancelled_text;
            TextView bookingCancelledText = ViewBindings.findChildViewById(rootView, id);
            if (bookingCancelledText == null) {
                break missingId;
            }

            id = R.id.booking_cancelled_title;
            TextView bookingCancelledTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookingCancelledTitle == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root that is not a ConstraintLayout fails
            // with ClassCastException only once every child exists.
            return new BookingCancelledBinding(
                    (ConstraintLayout) rootView,
                    bookingCancelledCta,
                    bookingCancelledHeader,
                    bookingCancelledText,
                    bookingCancelledTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
