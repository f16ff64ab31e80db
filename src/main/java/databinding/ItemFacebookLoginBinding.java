/*
 * Binds a ConstraintLayout root to one required MaterialButton found by
 * R.id.facebook_login_button, throwing a NullPointerException that names that id when it is
 * absent.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

/**
 * View binding for R.layout.item_facebook_login; bind looks its views up by id under the root.
 */
public final class ItemFacebookLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MaterialButton, so the view with that id must be one, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final MaterialButton facebookLoginButton;

    public ItemFacebookLoginBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton facebookLoginButton) {
        this.rootView = rootView;
        this.facebookLoginButton = facebookLoginButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFacebookLoginBinding bind(@NonNull View rootView) {
        int id;
        // There is only one lookup, so the throw below always reports facebook_login_button.
        missingId: {
            id = R.id.facebook_login_button;
            MaterialButton facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (facebookLoginButton == null) {
                break missingId;
            }

            // The root cast and the field assignment both happen only after the button is found; a
            // root that is not a ConstraintLayout throws ClassCastException here.
            return new ItemFacebookLoginBinding((ConstraintLayout) rootView, facebookLoginButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
