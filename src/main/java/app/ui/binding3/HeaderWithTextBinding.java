/*
 * Pairs a nested ButtonPairBinding2 header with a single text view under a constraint-layout root;
 * the caller supplies all three through the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HeaderWithTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Because this is a nested binding, header controls are reached as headerBinding's own fields.
     */
    @NonNull
    public final ButtonPairBinding2 headerBinding;

    @NonNull
    public final TextView textView;

    public HeaderWithTextBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ButtonPairBinding2 headerBinding,
                                 @NonNull TextView textView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.textView = textView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
