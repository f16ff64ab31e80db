/*
 * Holds a card under a ConstraintLayout root with two ImageViews separated by a divider View, plus
 * title and body TextViews; getRoot returns the root layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;

    /**
     * leftImage and rightImage share a type, as do titleText and bodyText. The argument order
     * alone fixes which view each field names, and a swap compiles without warning.
     */
    public ImageCardBinding2(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView leftImage,
            @NonNull View divider,
            @NonNull ImageView rightImage,
            @NonNull TextView titleText,
            @NonNull TextView bodyText) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.divider = divider;
        this.rightImage = rightImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
