/*
 * Holds two TitleWithMultiTextBoxView instances: one is the root returned by getRoot, and the
 * other is a second section stored alongside it.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TitleWithMultiTextBoxView;

public final class TwoSectionBinding implements ViewBinding {
  @NonNull
  public final TitleWithMultiTextBoxView rootView;

  /**
   * Kept separate from rootView; the constructor takes both views already found.
   */
  @NonNull
  public final TitleWithMultiTextBoxView secondSection;

  public TwoSectionBinding(@NonNull TitleWithMultiTextBoxView rootView,
      @NonNull TitleWithMultiTextBoxView secondSection) {
    this.rootView = rootView;
    this.secondSection = secondSection;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
