/*
 * Declares a ViewBinding with no view fields and only the implicit no-argument constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyViewBinding2 implements ViewBinding {
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
