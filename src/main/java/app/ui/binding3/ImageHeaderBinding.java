/*
 * Holds a ConstraintLayout header made of a nested ButtonPairBinding2, an image and two text
 * views, storing the five constructor arguments as final fields. getRoot returns the
 * ConstraintLayout, so the nested header binding is reached only through its field.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for header section with information views and an image view.
 */
public final class ImageHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonPairBinding2 headerSection;

    @NonNull
    public final ImageView imageView;

    /**
     * primaryText and secondaryText share a type, so their order in the constructor call is not
     * checked by the compiler.
     */
    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    public ImageHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonPairBinding2 headerSection,
            @NonNull ImageView imageView,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText
    ) {
        this.rootView = rootView;
        this.headerSection = headerSection;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
