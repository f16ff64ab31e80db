/*
 * Has no fields, and getRoot hands back null on every call, so no view can be reached through this
 * binding.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StubBinding implements ViewBinding {
  // No root view is bound.
  @Override
  @NonNull
  public final View getRoot() {
    return null;
  }
}
