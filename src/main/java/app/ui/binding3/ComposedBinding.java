/*
 * Keeps a FrameLayout root, a LinearLayout named content, title and subtitle TextViews, and a
 * nested DualButtonBindingK named actionBar. getRoot returns the FrameLayout, while content is a
 * separate field for the inner LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Layout with a content container, two texts and an action bar
 */
public final class ComposedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final DualButtonBindingK actionBar;

    /**
     * titleText and subtitleText are both TextView, so passing them in the wrong order compiles
     * yet swaps the two texts.
     */
    public ComposedBinding(@NonNull final FrameLayout rootView,
            @NonNull final LinearLayout content,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final DualButtonBindingK actionBar
    ) {
        this.root = rootView;
        this.content = content;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionBar = actionBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
