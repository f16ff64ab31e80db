/*
 * Binds a confirmation screen whose root is a ConstraintLayout, wrapping a call-to-action button
 * and a nested booking layout in their own bindings. The static bind looks for four required
 * children in a fixed order and stops at the first one absent, throwing with its resource name.
 * Only when all four are found does it build the binding, with the root cast to ConstraintLayout.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class ConfirmationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ButtonPairBinding2 buttonBinding;
    @NonNull
    public final BookingConfirmationBinding layoutBinding;

    public ConfirmationBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ButtonPairBinding2 buttonBinding,
            @NonNull BookingConfirmationBinding layoutBinding) {
        this.rootLayout = rootLayout;
        this.buttonBinding = buttonBinding;
        this.layoutBinding = layoutBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives every missing-view check one shared error path below. id always
        // holds the ID looked up last, so the message names the view that failed: a missing
        // confirmation_layout leaves id at R.id.confirmation_layout.
        missingId: {
            id = R.id.confirmation_cta;
            MaterialButton ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }
            // The same button is passed as both constructor arguments of ButtonPairBinding2.
            ButtonPairBinding2 buttonBinding = new ButtonPairBinding2(ctaButton, ctaButton);
            id = R.id.confirmation_layout;
            View layoutBinding = ViewBindings.findChildViewById(rootView, id);
            if (layoutBinding == null) {
                break missingId;
            }
            BookingConfirmationBinding layoutBindingClass = BookingConfirmationBinding.bind(layoutBinding);
            id = R.id.confirmation_progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Any exception thrown by ToolbarBinding2.bind propagates out of this method.
            ToolbarBinding2.bind(toolbar);
            // Reached only after all four lookups succeed; if rootView is not a ConstraintLayout,
            // the cast throws ClassCastException here.
            return new ConfirmationBinding((ConstraintLayout) rootView, buttonBinding, layoutBindingClass);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
