/*
 * Collects seventeen references for a details screen whose root is a FrameLayout. They mix direct
 * views with two nested bindings, header as a DualButtonBinding and summary as a
 * ButtonPairBinding2. The constructor copies each argument into a final field in a fixed order.
 * Neighbouring parameters often share a type, such as TextView or View, so swapping two of them
 * still compiles but binds the wrong widget. getRoot returns the outer FrameLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class DetailsScreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DualButtonBinding header;

  /**
   * Passed separately from rootView even though both are FrameLayouts; which one is the root
   * depends only on argument order.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  /**
   * A nested binding rather than a view, so its widgets are reached through the binding's own
   * fields.
   */
  @NonNull
  public final ButtonPairBinding2 summary;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * divider1 and divider2 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView note;

  public DetailsScreenBinding(@NonNull final FrameLayout rootView,
      @NonNull final DualButtonBinding header, @NonNull final FrameLayout container,
      @NonNull final ConstraintLayout contentLayout, @NonNull final RecyclerView list,
      @NonNull final TextView emptyText, @NonNull final ButtonPairBinding2 summary,
      @NonNull final ContentLoadingProgressBar progress,
      @NonNull final MaterialButton actionButton, @NonNull final View divider1,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final View divider2, @NonNull final TextView caption,
      @NonNull final ImageView icon, @NonNull final TextView label,
      @NonNull final TextView note) {
    this.rootView = rootView;
    this.header = header;
    this.container = container;
    this.contentLayout = contentLayout;
    this.list = list;
    this.emptyText = emptyText;
    this.summary = summary;
    this.progress = progress;
    this.actionButton = actionButton;
    this.divider1 = divider1;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider2 = divider2;
    this.caption = caption;
    this.icon = icon;
    this.label = label;
    this.note = note;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
