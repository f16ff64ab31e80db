/*
 * Wraps a layout whose root is the ImageView itself, so rootView and roundImage refer to one
 * object. bind performs no lookup and only casts the view it is given.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding for R.layout.round_image; bind looks its views up by id under the root.
 */
public final class RoundImageBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    @NonNull
    public final ImageView roundImage;

    public RoundImageBinding(@NonNull ImageView rootView, @NonNull ImageView roundImage) {
        this.rootView = rootView;
        this.roundImage = roundImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundImageBinding bind(@NonNull View rootView) {
        // Passing the same view twice keeps root and roundImage identical; a non-ImageView root
        // throws ClassCastException.
        return new RoundImageBinding((ImageView) rootView, (ImageView) rootView);
    }
}
