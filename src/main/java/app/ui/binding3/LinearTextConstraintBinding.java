/*
 * Holds a ConstraintLayout root, a LinearLayout container and a TextView supplied by the caller.
 * getRoot returns the ConstraintLayout, and there is no bind method, so the class never finds
 * these views itself.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LinearTextConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView text;

    /**
     * Keeps each view exactly as passed; the first argument becomes the root.
     */
    public LinearTextConstraintBinding(@NonNull final ConstraintLayout rootView,
                               @NonNull final LinearLayout container,
                               @NonNull final TextView text) {
        this.root = rootView;
        this.container = container;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
