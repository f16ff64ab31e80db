/*
 * Keeps a LinearLayoutCompat root and a second LinearLayoutCompat row; since both share one type,
 * the constructor compiles with them swapped, and getRoot returns whichever was passed first.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DualLinearBinding implements ViewBinding {
    @NonNull public final LinearLayoutCompat rootView;

    @NonNull public final LinearLayoutCompat contentRow;

    public DualLinearBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat contentRow) {
        this.rootView = rootView;
        this.contentRow = contentRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
