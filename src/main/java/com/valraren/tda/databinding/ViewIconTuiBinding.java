/*
 * Wraps a layout that is a single ImageView; bind performs no lookup and stores the given view as
 * both the root and viewIconTui.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.view_icon_tui; bind looks its views up by id under the root.
 */
public final class ViewIconTuiBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView viewIconTui;

    public ViewIconTuiBinding(@NonNull ImageView rootView, @NonNull ImageView viewIconTui) {
        this.rootView = rootView;
        this.viewIconTui = viewIconTui;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIconTuiBinding bind(@NonNull View rootView) {
        // Both fields receive the same object; a root that is not an ImageView makes the cast
        // throw ClassCastException.
        return new ViewIconTuiBinding((ImageView) rootView, (ImageView) rootView);
    }
}
