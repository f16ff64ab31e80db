/*
 * Binds a ConstraintLayout form made from AppCompat widgets: two buttons, one edit text and three
 * text views. Every field is final and set only in the constructor, so replacing a widget means
 * building a new binding. The constructor takes primaryButton, secondaryButton, heading, input,
 * hint and footer in that order. The two buttons share a type, as do heading, hint and footer, so
 * a mix-up among them is not caught at compile time.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final AppCompatTextView heading;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatTextView hint;

  @NonNull
  public final AppCompatTextView footer;

  public FormBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatButton primaryButton,
      @NonNull final AppCompatButton secondaryButton,
      @NonNull final AppCompatTextView heading, @NonNull final AppCompatEditText input,
      @NonNull final AppCompatTextView hint, @NonNull final AppCompatTextView footer) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.heading = heading;
    this.input = input;
    this.hint = hint;
    this.footer = footer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
