/*
 * A ViewBinding that carries no views at all; getRoot hands back null to any caller.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BlankBinding implements ViewBinding {
  // No root view is bound.
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
