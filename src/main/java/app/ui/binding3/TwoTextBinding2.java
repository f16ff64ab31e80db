package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding2 implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final TextView description;

    @NonNull public final TextView title;

    /**
     * description and title are both TextView, so the compiler cannot catch them passed in the
     * wrong order.
     */
    public TwoTextBinding2(@NonNull ConstraintLayout rootView,
            @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
