/*
 * Holds typed references to a booking confirmation screen's views under a ScrollView root: three
 * booking texts, a LinearLayout container, a title, two paragraphs and an image. bind searches the
 * given root's children for each id in a fixed order and stops at the first one not found. The
 * last id tried is kept so the thrown message names that missing view. When all eight are found,
 * the root is cast to ScrollView and every view is handed to the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

public final class BookingConfirmationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView bookingEmailText;

  @NonNull
  public final TextView bookingReferenceText;

  @NonNull
  public final TextView bookingReferenceValue;

  @NonNull
  public final LinearLayout confirmationContainer;

  @NonNull
  public final TextView confirmationParagraph1;

  @NonNull
  public final TextView confirmationParagraph2;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final AppCompatImageView errorContainerImage;

  /**
   * Stores the views as given and does no lookups or checks, so a caller using it directly must
   * supply matching instances.
   */
  public BookingConfirmationBinding(@NonNull final ScrollView rootView,
      @NonNull final TextView bookingEmailText,
      @NonNull final TextView bookingReferenceText,
      @NonNull final TextView bookingReferenceValue,
      @NonNull final LinearLayout confirmationContainer,
      @NonNull final TextView confirmationParagraph1,
      @NonNull final TextView confirmationParagraph2,
      @NonNull final TextView confirmationTitle,
      @NonNull final AppCompatImageView errorContainerImage) {
    this.rootView = rootView;
    this.bookingEmailText = bookingEmailText;
    this.bookingReferenceText = bookingReferenceText;
    this.bookingReferenceValue = bookingReferenceValue;
    this.confirmationContainer = confirmationContainer;
    this.confirmationParagraph1 = confirmationParagraph1;
    this.confirmationParagraph2 = confirmationParagraph2;
    this.confirmationTitle = confirmationTitle;
    this.errorContainerImage = errorContainerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when all eight ids resolve. Otherwise it throws a NullPointerException
   * whose message ends with the resource name of the first absent id.
   */
  @NonNull
  public static BookingConfirmationBinding bind(@NonNull final View view) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with break,
    // skipping the later lookups. For example, if booking_email_text and booking_reference_text
    // resolve but booking_reference_value does not, id already holds R.id.booking_reference_value
    // when the break runs, so the message names that view.
    missingId: {
      id = R.id.booking_email_text;
      final TextView bookingEmailText = ViewBindings.findChildViewById(view, R.id.booking_email_text);
      if (bookingEmailText == null) {
        break missingId;
      }

      id = R.id.booking_reference_text;
      final TextView bookingReferenceText = ViewBindings.findChildViewById(view, R.id.booking_reference_text);
      if (bookingReferenceText == null) {
        break missingId;
      }

      id = R.id.booking_reference_value;
      final TextView bookingReferenceValue = ViewBindings.findChildViewById(view, R.id.booking_reference_value);
      if (bookingReferenceValue == null) {
        break missingId;
      }

      id = R.id.confirmation_container;
      final LinearLayout confirmationContainer = ViewBindings.findChildViewById(view,
          R.id.confirmation_container);
      if (confirmationContainer == null) {
        break missingId;
      }

      id = R.id.confirmation_paragraph_1;
      final TextView confirmationParagraph1 = ViewBindings.findChildViewById(view, R.id.confirmation_paragraph_1);
      if (confirmationParagraph1 == null) {
        break missingId;
      }

      id = R.id.confirmation_paragraph_2;
      final TextView confirmationParagraph2 = ViewBindings.findChildViewById(view, R.id.confirmation_paragraph_2);
      if (confirmationParagraph2 == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      final TextView confirmationTitle = ViewBindings.findChildViewById(view, R.id.confirmation_title);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.error_container_image;
      final AppCompatImageView errorContainerImage = ViewBindings.findChildViewById(view,
          R.id.error_container_image);
      if (errorContainerImage == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a ScrollView. It runs
      // only after every child lookup has succeeded.
      return new BookingConfirmationBinding((ScrollView) view, bookingEmailText, bookingReferenceText, bookingReferenceValue,
          confirmationContainer, confirmationParagraph1, confirmationParagraph2, confirmationTitle, errorContainerImage);
    }

    // Resolves the numeric id to its full resource name so the exception message is readable
    // rather than a bare integer.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
