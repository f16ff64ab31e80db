/*
 * Pairs a frame layout root with one label text view given to the constructor; getRoot hands back
 * the frame so callers can attach the pair as a whole.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramedLabelBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final TextView labelText;

    public FramedLabelBinding(@NonNull FrameLayout root, @NonNull TextView labelText) {
        this.root = root;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
