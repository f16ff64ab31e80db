/*
 * Binds a linear layout root with an image view and a label text view, all stored exactly as given
 * to the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextLinearBinding implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final ImageView iconView;
    @NonNull public final TextView labelText;

    /**
     * No view lookup happens here, so the caller must already hold all three views.
     */
    public ImageTextLinearBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.labelText = labelText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
