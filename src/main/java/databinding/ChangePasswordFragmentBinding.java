/*
 * Holds a ConstraintLayout screen root together with the nested change-password content binding
 * and an overlay View. It is built through the public constructor, which stores its three
 * arguments unchecked, and getRoot returns the stored ConstraintLayout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.change_password_fragment; bind looks its views up by id under the root.
 */
public final class ChangePasswordFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChangePasswordContentBinding changePasswordContent;

    /**
     * Typed as plain View, so any kind of view can be passed in for it.
     */
    @NonNull
    public final View overlay;

    public ChangePasswordFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ChangePasswordContentBinding changePasswordContent,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.changePasswordContent = changePasswordContent;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
