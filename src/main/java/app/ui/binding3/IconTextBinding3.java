/*
 * Holds a LinearLayout root with a TextView titleText and an ImageView icon. The fields are final
 * and are assigned once in the constructor, so a binding keeps pointing at the views it was built
 * with; getRoot returns the LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconTextBinding3 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView icon;

    public IconTextBinding3(@NonNull final LinearLayout rootView,
            @NonNull final TextView titleText,
            @NonNull final ImageView icon
    ) {
        this.root = rootView;
        this.titleText = titleText;
        this.icon = icon;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
