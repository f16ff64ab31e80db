/*
 * Holds a LinearLayout form root with two nested bindings, name and email inputs with their labels
 * and TextInputLayouts, phone and address labels, and a ButtonPairBinding2 bar. Every reference,
 * the nested bindings included, comes in through the twelve-argument constructor, and nothing here
 * inflates or finds views. getRoot returns the linear layout, while each nested binding keeps its
 * own root.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final DualButtonBindingK headerSection;
  @NonNull
  public final ImagePairBinding photoSection;
  @NonNull
  public final TextInputEditText nameInput;
  @NonNull

  public final TextInputEditText emailInput;
  @NonNull

  public final TextView nameLabel;
  @NonNull

  public final TextInputLayout nameLayout;
  @NonNull

  public final TextView emailLabel;
  @NonNull

  public final TextInputLayout emailLayout;
  @NonNull

  public final TextView phoneLabel;
  @NonNull

  public final TextView addressLabel;
  @NonNull

  public final ButtonPairBinding2 buttonBar;

  /**
   * Both inputs come before any label or layout. nameInput and emailInput share a type, as do
   * phoneLabel and addressLabel, so swapping either pair still compiles and silently crosses the
   * fields.
   */
  public InputFormBinding(@NonNull LinearLayout rootView,
      @NonNull DualButtonBindingK headerSection, @NonNull ImagePairBinding photoSection,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText emailInput,
      @NonNull TextView nameLabel, @NonNull TextInputLayout nameLayout,
      @NonNull TextView emailLabel, @NonNull TextInputLayout emailLayout,
      @NonNull TextView phoneLabel, @NonNull TextView addressLabel,
      @NonNull ButtonPairBinding2 buttonBar) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.photoSection = photoSection;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.nameLabel = nameLabel;
    this.nameLayout = nameLayout;
    this.emailLabel = emailLabel;
    this.emailLayout = emailLayout;
    this.phoneLabel = phoneLabel;
    this.addressLabel = addressLabel;
    this.buttonBar = buttonBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
