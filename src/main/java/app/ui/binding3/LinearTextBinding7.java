/*
 * Holds a linear layout root and a title text view as a view binding, both set once in the
 * constructor and returned unchanged.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding7 implements ViewBinding {
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView titleText;

    public LinearTextBinding7(@NonNull LinearLayout rootLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
    @Override public @NonNull View getRoot() { return rootLayout; }
}
