/*
 * Binds the weather screen: a background image, a TextureVideoView animation, a RecyclerView list
 * and a progress bar. bind finds these four under the root in that order and returns them with the
 * root cast to ConstraintLayout. It throws a NullPointerException naming the first id it could not
 * find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.TextureVideoView;

/**
 * View binding for R.layout.weather_fragment; bind looks its views up by id under the root.
 */
public final class WeatherFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView weatherBackground;

    /**
     * Typed as TextureVideoView, so the view with this id must be that class or the assignment
     * after the lookup throws ClassCastException.
     */
    @NonNull
    public final TextureVideoView weatherAnimation;

    @NonNull
    public final RecyclerView baseRecyclerList;

    @NonNull
    public final ContentLoadingProgressBar baseProgress;

    public WeatherFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView weatherBackground,
            @NonNull TextureVideoView weatherAnimation,
            @NonNull RecyclerView baseRecyclerList,
            @NonNull ContentLoadingProgressBar baseProgress) {
        this.rootView = rootView;
        this.weatherBackground = weatherBackground;
        this.weatherAnimation = weatherAnimation;
        this.baseRecyclerList = baseRecyclerList;
        this.baseProgress = baseProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The label marks the block that the lookups break out of. The String declared after it
        // with the same name does not clash, since labels and variables live in separate
        // namespaces in Java.
        missingId: {
            id = R.id.weather_background;
            ImageView weatherBackground = ViewBindings.findChildViewById(rootView, id);
            if (weatherBackground == null) {
                break missingId;
            }

            id = R.id.weather_animation;
            TextureVideoView weatherAnimation = ViewBindings.findChildViewById(rootView, id);
            if (weatherAnimation == null) {
                break missingId;
            }

            id = R.id.base_recycler_list;
            RecyclerView baseRecyclerList = ViewBindings.findChildViewById(rootView, id);
            if (baseRecyclerList == null) {
                break missingId;
            }

            // Same id as the progress bar in the SMS assistant binding; each binding searches only
            // under its own root, so the two lookups do not interfere.
            id = R.id.base_progress;
            ContentLoadingProgressBar baseProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseProgress == null) {
                break missingId;
            }

            return new WeatherFragmentBinding(
                    (ConstraintLayout) rootView,
                    weatherBackground,
                    weatherAnimation,
                    baseRecyclerList,
                    baseProgress);
        }
        // Reached with id equal to whichever of the four ids failed first; later ones are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
