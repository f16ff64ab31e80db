package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a text view under a constraint root. No field keeps the list, so reach it through
 * rootLayout or the caller's own reference.
 */
public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textView;

    // The list view is accepted but not kept as a field.
    public RecyclerTextBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView view,
            @NonNull TextView textView
    ) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
