/*
 * Holds a LinearLayout root with a title TextView and a value TextView, both given by the caller;
 * getRoot returns the LinearLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearTextPairBinding4 implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Argument order matters: title comes before value, and both are stored unchanged.
     */
    public LinearTextPairBinding4(@NonNull final LinearLayout rootView,
                                  @NonNull final TextView titleText,
                                  @NonNull final TextView valueText) {
        this.root = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
