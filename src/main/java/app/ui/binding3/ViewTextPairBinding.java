/*
 * Holds a ConstraintLayout root, a plain View named divider, and title and subtitle TextViews. The
 * divider is typed only as View, so any view class fits. titleText and subtitleText share a type,
 * so their argument order decides which text each field shows.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewTextPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ViewTextPairBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final View divider,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText
    ) {
        this.root = rootView;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
