/*
 * Groups an item's ConstraintLayout root, a title TextView and a nested ButtonPairBinding, all
 * passed in by the caller. There is no bind method here, so whoever constructs it must already
 * have found each view.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContentItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ButtonPairBinding contentBinding;

    public ContentItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleText,
            @NonNull ButtonPairBinding contentBinding) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentBinding = contentBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
