/*
 * Holds a ConstraintLayout with an AppCompatImageView and a text view, storing the three
 * constructor arguments and returning the container from getRoot.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for an image with a text view.
 */
public final class ImageTextBinding3 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as AppCompatImageView rather than ImageView, so callers get the AppCompat subclass
     * without casting.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView titleText;

    public ImageTextBinding3(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the container, so both child views come along when it is attached.
        return rootView;
    }
}
