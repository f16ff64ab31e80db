/*
 * Groups the views of a change-password form under a LinearLayout root: two new-password inputs
 * with their TextInputLayouts and instruction texts, a notice, a server error text, nested
 * bindings for the forgot and submit buttons and an image binding for the icon. Instances come
 * from the public constructor, which stores each argument as given and does no view lookups or
 * checks of its own. getRoot returns the LinearLayout passed in as rootView.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding3.ImagePairBinding;

/**
 * View binding for the change_password_content form of R.layout.change_password_fragment;
 * ChangePasswordBinder looks its views up under the form and builds it.
 */
public final class ChangePasswordContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Held as a nested binding object rather than a View, so callers go through that object to
     * reach the button's views.
     */
    @NonNull
    public final TertiaryButtonBinding changePasswordForgot;

    @NonNull
    public final ImagePairBinding changePasswordIcon;

    /**
     * Paired with changePasswordNewLayout below; the constructor takes the two as separate
     * arguments and does not check that one sits inside the other.
     */
    @NonNull
    public final TextInputEditText changePasswordNew;

    @NonNull
    public final TextInputEditText changePasswordNewConfirm;

    /**
     * Same pairing as the first input: the confirm field, its layout and its instruction text are
     * three independent arguments.
     */
    @NonNull
    public final TextView changePasswordNewConfirmInstructions;

    @NonNull
    public final TextInputLayout changePasswordNewConfirmLayout;

    @NonNull
    public final TextView changePasswordNewInstructions;

    @NonNull
    public final TextInputLayout changePasswordNewLayout;

    @NonNull
    public final TextView changePasswordNotice;

    @NonNull
    public final TextView changePasswordServerErrorMessage;

    @NonNull
    public final PrimaryButtonBinding changePasswordSubmit;

    public ChangePasswordContentBinding(
            @NonNull LinearLayout rootView,
            @NonNull TertiaryButtonBinding changePasswordForgot,
            @NonNull ImagePairBinding changePasswordIcon,
            @NonNull TextInputEditText changePasswordNew,
            @NonNull TextInputEditText changePasswordNewConfirm,
            @NonNull TextView changePasswordNewConfirmInstructions,
            @NonNull TextInputLayout changePasswordNewConfirmLayout,
            @NonNull TextView changePasswordNewInstructions,
            @NonNull TextInputLayout changePasswordNewLayout,
            @NonNull TextView changePasswordNotice,
            @NonNull TextView changePasswordServerErrorMessage,
            @NonNull PrimaryButtonBinding changePasswordSubmit) {
        this.rootView = rootView;
        this.changePasswordForgot = changePasswordForgot;
        this.changePasswordIcon = changePasswordIcon;
        this.changePasswordNew = changePasswordNew;
        this.changePasswordNewConfirm = changePasswordNewConfirm;
        this.changePasswordNewConfirmInstructions = changePasswordNewConfirmInstructions;
        this.changePasswordNewConfirmLayout = changePasswordNewConfirmLayout;
        this.changePasswordNewInstructions = changePasswordNewInstructions;
        this.changePasswordNewLayout = changePasswordNewLayout;
        this.changePasswordNotice = changePasswordNotice;
        this.changePasswordServerErrorMessage = changePasswordServerErrorMessage;
        this.changePasswordSubmit = changePasswordSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
