/*
 * A ViewBinding holding no views; its getRoot returns null on every call.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StubBinding3 implements ViewBinding {
  @Override
  @NonNull
  public View getRoot() {
    return null;
  }
}
