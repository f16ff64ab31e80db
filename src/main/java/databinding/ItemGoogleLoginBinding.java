/*
 * Binds a ConstraintLayout root to one required MaterialButton found by R.id.google_login_button,
 * and throws a NullPointerException naming that id when no such view lies below the root.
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
 * View binding for R.layout.item_google_login; bind looks its views up by id under the root.
 */
public final class ItemGoogleLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view with id google_login_button must be a MaterialButton; another type makes the
     * assignment in bind throw ClassCastException.
     */
    @NonNull
    public final MaterialButton googleLoginButton;

    public ItemGoogleLoginBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton googleLoginButton) {
        this.rootView = rootView;
        this.googleLoginButton = googleLoginButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoogleLoginBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.google_login_button;
            MaterialButton googleLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (googleLoginButton == null) {
                break missingId;
            }

            // Reached only after the lookup succeeds; a root that is not a ConstraintLayout throws
            // ClassCastException in this cast.
            return new ItemGoogleLoginBinding((ConstraintLayout) rootView, googleLoginButton);
        }
        // With a single lookup, id here is always R.id.google_login_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
