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

/**
 * Confirmation screen inside a ScrollView; bind is the only place that looks these views up.
 */
public final class BookingConfirmationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView referenceText;

  @NonNull
  public final TextView referenceValue;

  @NonNull
  public final LinearLayout confirmationContainer;

  @NonNull
  public final TextView paragraphOne;

  @NonNull
  public final TextView paragraphTwo;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final AppCompatImageView errorImage;

  public BookingConfirmationBinding(@NonNull final ScrollView rootView,
      @NonNull final TextView emailText,
      @NonNull final TextView referenceText,
      @NonNull final TextView referenceValue,
      @NonNull final LinearLayout confirmationContainer,
      @NonNull final TextView paragraphOne,
      @NonNull final TextView paragraphTwo,
      @NonNull final TextView confirmationTitle,
      @NonNull final AppCompatImageView errorImage) {
    this.rootView = rootView;
    this.emailText = emailText;
    this.referenceText = referenceText;
    this.referenceValue = referenceValue;
    this.confirmationContainer = confirmationContainer;
    this.paragraphOne = paragraphOne;
    this.paragraphTwo = paragraphTwo;
    this.confirmationTitle = confirmationTitle;
    this.errorImage = errorImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up all eight views below view in order and throws NullPointerException for the first one
   * absent; with two missing, the message names the earlier id.
   */
  @NonNull
  public static BookingConfirmationBinding bind(@NonNull final View view) {
    int id;
    // id is set before each lookup, so a break leaves it on the failing view. findChildViewById
    // searches the children of view, not view itself, so a non-ViewGroup fails on the first id.
    missingId: {
      id = R.id.booking_email_text;
      final TextView emailText = ViewBindings.findChildViewById(view, R.id.booking_email_text);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.booking_reference_text;
      final TextView referenceText = ViewBindings.findChildViewById(view, R.id.booking_reference_text);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.booking_reference_value;
      final TextView referenceValue = ViewBindings.findChildViewById(view, R.id.booking_reference_value);
      if (referenceValue == null) {
        break missingId;
      }

      id = R.id.confirmation_container;
      final LinearLayout confirmationContainer = ViewBindings.findChildViewById(view,
          R.id.confirmation_container);
      if (confirmationContainer == null) {
        break missingId;
      }

      id = R.id.confirmation_paragraph_1;
      final TextView paragraphOne = ViewBindings.findChildViewById(view, R.id.confirmation_paragraph_1);
      if (paragraphOne == null) {
        break missingId;
      }

      id = R.id.confirmation_paragraph_2;
      final TextView paragraphTwo = ViewBindings.findChildViewById(view, R.id.confirmation_paragraph_2);
      if (paragraphTwo == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      final TextView confirmationTitle = ViewBindings.findChildViewById(view, R.id.confirmation_title);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.error_container_image;
      final AppCompatImageView errorImage = ViewBindings.findChildViewById(view,
          R.id.error_container_image);
      if (errorImage == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every lookup succeeds; a different root type throws
      // ClassCastException here.
      return new BookingConfirmationBinding((ScrollView) view, emailText, referenceText, referenceValue,
          confirmationContainer, paragraphOne, paragraphTwo, confirmationTitle, errorImage);
    }

    // getResourceName turns the id into its package:type/entry name for the message.
    final String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
