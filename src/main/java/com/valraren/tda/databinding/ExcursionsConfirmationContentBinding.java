/*
 * Holds the parts of a booking confirmation section under a ScrollView root: a title, an email
 * text, a reference label and value, two paragraphs and a LinearLayout. bind checks seven ids in a
 * fixed order and builds the binding only when all of them are found; otherwise it names the first
 * absent id in a NullPointerException. ExcursionsBookingConfirmationBinding builds this binding
 * from its confirmation_layout view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.excursions_confirmation_content; bind looks its views up by id under the root.
 */
public final class ExcursionsConfirmationContentBinding implements ViewBinding {
    /**
     * The view that bind received, cast to ScrollView; getRoot returns it.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView confirmationTitle;

    @NonNull
    public final TextView bookingEmailText;

    @NonNull
    public final TextView bookingReferenceText;

    @NonNull
    public final TextView bookingReferenceValue;

    @NonNull
    public final TextView confirmationParagraph1;

    @NonNull
    public final TextView confirmationParagraph2;

    @NonNull
    public final LinearLayout confirmationContainer;

    public ExcursionsConfirmationContentBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView confirmationTitle,
            @NonNull TextView bookingEmailText,
            @NonNull TextView bookingReferenceText,
            @NonNull TextView bookingReferenceValue,
            @NonNull TextView confirmationParagraph1,
            @NonNull TextView confirmationParagraph2,
            @NonNull LinearLayout confirmationContainer) {
        this.rootView = rootView;
        this.confirmationTitle = confirmationTitle;
        this.bookingEmailText = bookingEmailText;
        this.bookingReferenceText = bookingReferenceText;
        this.bookingReferenceValue = bookingReferenceValue;
        this.confirmationParagraph1 = confirmationParagraph1;
        this.confirmationParagraph2 = confirmationParagraph2;
        this.confirmationContainer = confirmationContainer;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExcursionsConfirmationContentBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was just not
        // found.
        int id;
        // Example: if confirmation_title and booking_email_text are present but
        // booking_reference_text is absent, the third check breaks with id set to
        // R.id.booking_reference_text. The last four ids are never looked up, and the message
        // names only that one.
        missingId: {
            id = R.id.confirmation_title;
            // The lookup is typed through the assigned variable, so a view of another class under
            // this id throws ClassCastException here rather than the missing-view exception.
            TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
            if (confirmationTitle == null) {
                break missingId;
            }

            id = R.id.booking_email_text;
            TextView bookingEmailText = ViewBindings.findChildViewById(rootView, id);
            if (bookingEmailText == null) {
                break missingId;
            }

            id = R.id.booking_reference_text;
            TextView bookingReferenceText = ViewBindings.findChildViewById(rootView, id);
            if (bookingReferenceText == null) {
                break missingId;
            }

            id = R.id.booking_reference_value;
            TextView bookingReferenceValue = ViewBindings.findChildViewById(rootView, id);
            if (bookingReferenceValue == null) {
                break missingId;
            }

            id = R.id.confirmation_paragraph_1;
            TextView confirmationParagraph1 = ViewBindings.findChildViewById(rootView, id);
            if (confirmationParagraph1 == null) {
                break missingId;
            }

            id = R.id.confirmation_paragraph_2;
            TextView confirmationParagraph2 = ViewBindings.findChildViewById(rootView, id);
            if (confirmationParagraph2 == null) {
                break missingId;
            }

            id = R.id.confirmation_container;
            // The container is looked up under rootView just like the texts, so the code does not
            // require the texts to sit inside it.
            LinearLayout confirmationContainer = ViewBindings.findChildViewById(rootView, id);
            if (confirmationContainer == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all seven lookups pass, so a wrong root type
            // shows up as ClassCastException only when nothing is missing.
            return new ExcursionsConfirmationContentBinding(
                    (ScrollView) rootView,
                    confirmationTitle,
                    bookingEmailText,
                    bookingReferenceText,
                    bookingReferenceValue,
                    confirmationParagraph1,
                    confirmationParagraph2,
                    confirmationContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
