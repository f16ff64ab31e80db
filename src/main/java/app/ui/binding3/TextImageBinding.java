/*
 * Keeps a ConstraintLayout root with a title TextView and an icon ImageView; the constructor
 * stores all three and getRoot returns the layout. title and icon have different types, so the
 * compiler rejects them swapped.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextImageBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView title;

    @NonNull public final ImageView icon;

    public TextImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView title, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
