/*
 * Exposes an AppBarLayout as a view binding; getRoot returns the mutable appBar field as assigned.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding3 implements ViewBinding {
    @NonNull public AppBarLayout appBar;

    @Override public @NonNull View getRoot() { return appBar; }
}
