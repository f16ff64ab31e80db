/*
 * Holds a constraint layout root with an image view and a label text view, all given to the
 * constructor. getRoot returns the root, and the image and label fields let callers set the icon
 * and text without searching the hierarchy.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    public IconTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconImage, @NonNull TextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
