/*
 * Holds a LinearLayout root with a title TextView, a LinearLayoutCompat and a detail TextView,
 * each set once by the constructor. getRoot returns the outer LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding6 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    /**
     * contentLayout uses the appcompat LinearLayoutCompat, a different class from the root's
     * LinearLayout, so the two cannot be swapped in the constructor.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;
    @NonNull
    public final TextView detailText;

    public LinearTextBinding6(@NonNull LinearLayout rootLayout, @NonNull TextView titleText, @NonNull LinearLayoutCompat contentLayout, @NonNull TextView detailText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
