/*
 * Wraps a LinearLayout root holding a plain View named dividerView and a label TextView. The
 * constructor stores the three references and getRoot returns the LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DividerLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView labelView;

  public DividerLabelBinding(@NonNull LinearLayout rootLayout, @NonNull View dividerView,
      @NonNull TextView labelView) {
    this.rootLayout = rootLayout;
    this.dividerView = dividerView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
