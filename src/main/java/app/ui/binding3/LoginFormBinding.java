/*
 * Holds the views of a sign-in form rooted at a ConstraintLayout: title and subtitle text, email
 * and password TextInputEditTexts along with two ValidatableTextInputLayouts, two icon ImageViews
 * and a nested ButtonPairBinding2 header. The constructor only stores them; no lookup happens
 * here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final ValidatableTextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final ValidatableTextInputLayout passwordLayout;

  /**
   * A nested binding object rather than a view, so its own views are reached through it.
   */
  @NonNull
  public final ButtonPairBinding2 headerView;

  @NonNull
  public final ImageView clearEmailIcon;

  @NonNull
  public final ImageView togglePasswordIcon;

  /**
   * Several parameters share types: titleView and subtitleView, emailInput and passwordInput,
   * emailLayout and passwordLayout, clearEmailIcon and togglePasswordIcon; swapping the two
   * members of any pair compiles without error.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextInputEditText emailInput,
      @NonNull ValidatableTextInputLayout emailLayout, @NonNull TextInputEditText passwordInput,
      @NonNull ValidatableTextInputLayout passwordLayout, @NonNull ButtonPairBinding2 headerView,
      @NonNull ImageView clearEmailIcon, @NonNull ImageView togglePasswordIcon) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.headerView = headerView;
    this.clearEmailIcon = clearEmailIcon;
    this.togglePasswordIcon = togglePasswordIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
