/*
 * Composes a ScrollView root from five nested bindings of types ButtonPairBinding2,
 * ButtonPairBinding, ButtonPairBinding3, TertiaryButtonBinding and DualButtonBindingK. It holds no
 * direct child views; every widget is reached through one of those bindings. All six references
 * are set once by the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ButtonPairBinding2 header;

  /**
   * A ButtonPairBinding whose fields may all hold one MaterialButton when it was built by that
   * class's bind.
   */
  @NonNull
  public final ButtonPairBinding form;

  @NonNull
  public final ButtonPairBinding3 details;

  @NonNull
  public final TertiaryButtonBinding summary;

  @NonNull
  public final DualButtonBindingK buttons;

  public ScrollFormBinding(@NonNull final ScrollView rootView,
      @NonNull final ButtonPairBinding2 header, @NonNull final ButtonPairBinding form,
      @NonNull final ButtonPairBinding3 details,
      @NonNull final TertiaryButtonBinding summary,
      @NonNull final DualButtonBindingK buttons) {
    this.rootView = rootView;
    this.header = header;
    this.form = form;
    this.details = details;
    this.summary = summary;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
