/*
 * Holds a ConstraintLayout card with a separator view, two MaterialTextViews, an icon and a
 * SelectableThumbnailView, storing the six constructor arguments in final fields and returning the
 * container from getRoot.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.landetec.ui.views.SelectableThumbnailView;

/**
 * ViewBinding for a card with a selectable thumbnail and texts.
 */
public final class ThumbnailCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any view type can be passed as the separator.
     */
    @NonNull
    public final View separatorView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final SelectableThumbnailView thumbnailView;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * titleText and subtitleText are both MaterialTextView and sit apart in the parameter list, so
     * a mix-up between them compiles silently.
     */
    public ThumbnailCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View separatorView,
            @NonNull MaterialTextView titleText,
            @NonNull AppCompatImageView iconImage,
            @NonNull SelectableThumbnailView thumbnailView,
            @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.separatorView = separatorView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.thumbnailView = thumbnailView;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
