/*
 * Combines a constraint layout root with two nested bindings, a constraint group and three views
 * for a title, an icon and a subtitle. The nested bindings are held whole, so their views are
 * reached through headerBinding and contentBinding rather than through this class. getRoot returns
 * only the outer layout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class HeaderContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RefundConfirmationBinding headerBinding;
    @NonNull
    public final OfflineMessageBinding contentBinding;
    @NonNull
    public final Group group;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText share the TextView type, so swapping those two arguments still
     * compiles but binds each field to the other view.
     */
    public HeaderContentBinding(@NonNull ConstraintLayout root, @NonNull RefundConfirmationBinding headerBinding, @NonNull OfflineMessageBinding contentBinding, @NonNull Group group, @NonNull TextView titleText, @NonNull AppCompatImageView iconImage, @NonNull TextView subtitleText) {
        this.root = root;
        this.headerBinding = headerBinding;
        this.contentBinding = contentBinding;
        this.group = group;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
