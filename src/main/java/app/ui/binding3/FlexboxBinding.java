/*
 * Holds a ConstraintLayout root with a TextView label and a FlexboxLayout from the flexbox
 * library, named tagsContainer. The constructor only assigns the views it is passed, and getRoot
 * returns the ConstraintLayout for attaching to a parent.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    @NonNull
    public final FlexboxLayout tagsContainer;

    public FlexboxBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final TextView label,
            @NonNull final FlexboxLayout tagsContainer
    ) {
        this.root = rootView;
        this.label = label;
        this.tagsContainer = tagsContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
