/*
 * Combines a ConstraintLayout root with two nested bindings: header, a ButtonPairBinding2, and
 * detail, a BookingConfirmationBinding. Their views are reached through those objects. This class
 * does no lookup of its own, and getRoot returns only the outer layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ButtonPairBinding2 header;

  @NonNull
  public final BookingConfirmationBinding detail;

  public ItemSummaryBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ButtonPairBinding2 header,
      @NonNull final BookingConfirmationBinding detail) {
    this.rootView = rootView;
    this.header = header;
    this.detail = detail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
