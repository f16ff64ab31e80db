/*
 * Keeps a ConstraintLayout root with a title, an icon and a subtitle; getRoot returns the layout.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView title;

    @NonNull public final AppCompatImageView icon;

    @NonNull public final AppCompatTextView subtitle;

    /**
     * The parameters run title, icon, subtitle; title and subtitle are both AppCompatTextView, so
     * passing them swapped still compiles.
     */
    public ImageTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView title,
            @NonNull AppCompatImageView icon, @NonNull AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
