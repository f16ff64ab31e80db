/*
 * A ViewBinding with no fields; getRoot returns null to every caller.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyStubBinding3 implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
