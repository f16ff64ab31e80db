package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Used by layouts with a AppCompatImageButton, a MaterialTextView
 * and fitted inside a {@link ConstraintLayout} root view.
 */
public final class ImageButtonTextBinding implements ViewBinding {
    /** The root view of this small feature. */
    @NonNull
    public final ConstraintLayout root;

    /** ImageButton. */
    @NonNull
    public final AppCompatImageButton button;

    /** TextView. */
    @NonNull
    public final MaterialTextView text;

    /**
     * Stores the three views as given; nothing checks that button and text are children of root.
     * The final fields keep these exact views.
     */
    public ImageButtonTextBinding(@NonNull final ConstraintLayout root,
                                        @NonNull final AppCompatImageButton button,
                                        @NonNull final MaterialTextView text) {
        this.root = root;
        this.button = button;
        this.text = text;
    }

    /**
     * Get the root view of this small feature.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
