/*
 * Wraps a layout that is a single TextView; bind does no lookup and stores the given view as both
 * the root and viewholderTitle.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View binding over a TextView root; callers inflate the layout themselves.
 */
public final class ViewBindingsTitle implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView viewholderTitle;

    public ViewBindingsTitle(@NonNull TextView rootView, @NonNull TextView viewholderTitle) {
        this.rootView = rootView;
        this.viewholderTitle = viewholderTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBindingsTitle bind(@NonNull View rootView) {
        // The view is not searched for by id; a root that is not a TextView fails here with
        // ClassCastException.
        return new ViewBindingsTitle((TextView) rootView, (TextView) rootView);
    }
}
