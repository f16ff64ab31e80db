/*
 * Wraps a single name text under a constraint root; the constructor only stores both references,
 * so the text view must already be inside the root passed in.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SimpleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView name;

    public SimpleTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView name
    ) {
        this.rootLayout = rootLayout;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
