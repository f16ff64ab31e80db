package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView title;

    @NonNull public final TextView subtitle;

    /**
     * title and subtitle are both TextView, so the compiler cannot catch them passed in the wrong
     * order.
     */
    public TwoTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
