/*
 * Keeps a constraint root together with a nested button-pair header binding, a divider view and
 * two text views. All of them are passed in and stored unchanged. getRoot returns the view that
 * was passed as the first constructor argument.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

// Holds a header binding, a divider and two text views.
public final class ConstraintFormBinding implements ViewBinding {
    // Top-level constraint wrapper.
    @NonNull public final ConstraintLayout root;

    // Stores the bound members.
    public ConstraintFormBinding(
            @NonNull ConstraintLayout root,
            @NonNull ButtonPairBinding2 header,
            @NonNull View divider,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.root = root;
        this.header = header;
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * These final fields are declared after the constructor, but Java still assigns each of them
     * there exactly once.
     */
    @NonNull public final ButtonPairBinding2 header;
    @NonNull public final View divider;
    @NonNull public final TextView title;
    @NonNull public final TextView subtitle;

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
