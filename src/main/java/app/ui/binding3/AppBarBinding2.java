/*
 * Wraps an inflated app bar layout whose root is an AppBarLayout. It exposes that root and a
 * nested ToolbarBinding built from the child with id toolbar. Callers get an instance through
 * bind, which finds that child, fails at once when it is absent, and hands the toolbar's own
 * binding to ToolbarBinding.bind.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

public final class AppBarBinding2 implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final ToolbarBinding toolbar;

  public AppBarBinding2(@NonNull final AppBarLayout rootView,
      @NonNull final ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding2 bind(@NonNull final View rootView) {
    // The cast runs before any child lookup, so a root that is not an AppBarLayout fails with
    // ClassCastException first.
    final AppBarLayout appBar = (AppBarLayout) rootView;

    final View viewtoolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (viewtoolbar == null) {
      // The message uses the resource name rather than the numeric id, so the missing view can be
      // identified from the exception text.
      final String missingId = rootView.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    final ToolbarBinding toolbar = ToolbarBinding.bind(viewtoolbar);

    return new AppBarBinding2(appBar, toolbar);
  }
}
