/*
 * Holds a LinearLayout root and one TextView, titleText. Nothing is looked up here: the caller
 * supplies both views, and getRoot returns the LinearLayout that was passed first.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextBinding8 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    public LinearTextBinding8(@NonNull final LinearLayout rootView,
            @NonNull final TextView titleText
    ) {
        this.root = rootView;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
