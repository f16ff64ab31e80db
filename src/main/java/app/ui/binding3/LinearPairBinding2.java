/*
 * Holds an outer linear layout root, an inner linear row and a label text view; getRoot returns
 * the outer root, and the inner row is exposed separately as contentRow. Both layout parameters
 * share a type, so their order matters.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearPairBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout contentRow;
    @NonNull
    public final TextView labelText;

    public LinearPairBinding2(@NonNull LinearLayout root, @NonNull LinearLayout contentRow, @NonNull TextView labelText) {
        this.root = root;
        this.contentRow = contentRow;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
