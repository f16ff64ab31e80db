/*
 * Gathers the change-password screen's banner, submit button pair, current and new password input
 * layouts, message and title under a ConstraintLayout root. bind checks six ids in a fixed order
 * and stops at the first missing one. The submit button is found as a plain View and passed to
 * ButtonPairBinding2.bind, so that field holds a nested binding rather than a view. The root is
 * exposed as a public field as well as through getRoot.
 */
package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;
import com.valraren.tda.landetec.ui.views.AlertBannerView;

/**
 * View binding over a ConstraintLayout root; callers inflate the layout themselves.
 */
public final class ChangePasswordFragmentBinding implements ViewBinding {
    /**
     * The same object getRoot returns; it is public, so callers can also read it directly.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AlertBannerView alertBannerView;

    /**
     * A nested binding object built in bind from the view with id
     * customer_account_change_password_submit, not the view itself.
     */
    @NonNull
    public final ButtonPairBinding2 customerAccountChangePasswordSubmit;

    @NonNull
    public final TextInputLayout gcaChangePassCurrentInputLayout;

    @NonNull
    public final TextView gcaChangePassMessage;

    @NonNull
    public final TextInputLayout gcaChangePassNewInputLayout;

    @NonNull
    public final TextView gcaChangePassTitle;

    public ChangePasswordFragmentBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AlertBannerView alertBannerView,
            @NonNull ButtonPairBinding2 customerAccountChangePasswordSubmit,
            @NonNull TextInputLayout gcaChangePassCurrentInputLayout,
            @NonNull TextView gcaChangePassMessage,
            @NonNull TextInputLayout gcaChangePassNewInputLayout,
            @NonNull TextView gcaChangePassTitle) {
        this.rootLayout = rootLayout;
        this.alertBannerView = alertBannerView;
        this.customerAccountChangePasswordSubmit = customerAccountChangePasswordSubmit;
        this.gcaChangePassCurrentInputLayout = gcaChangePassCurrentInputLayout;
        this.gcaChangePassMessage = gcaChangePassMessage;
        this.gcaChangePassNewInputLayout = gcaChangePassNewInputLayout;
        this.gcaChangePassTitle = gcaChangePassTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ChangePasswordFragmentBinding bind(@NonNull View rootView) {
        // id holds the id of the current lookup, so the throw after the block names the first
        // missing view; e.g. if the banner and submit button are found but the current-password
        // layout is not, the message ends with the resource name of
        // gca_change_pass_current_input_layout.
        int id;
        missingId: {
            id = R.id.alert_banner_view;
            AlertBannerView alertBannerView = ViewBindings.findChildViewById(rootView, id);
            if (alertBannerView == null) {
                break missingId;
            }

            id = R.id.customer_account_change_password_submit;
            // Looked up as a plain View because the field stores a binding; the wrapping happens
            // only once the view is known to exist.
            View customerAccountChangePasswordSubmit = ViewBindings.findChildViewById(rootView, id);
            if (customerAccountChangePasswordSubmit == null) {
                break missingId;
            }
            // Runs before the remaining four lookups, so any exception it throws escapes before
            // they are checked.
            ButtonPairBinding2 binding_customerAccountChangePasswordSubmit = ButtonPairBinding2.bind(customerAccountChangePasswordSubmit);

            id = R.id.gca_change_pass_current_input_layout;
            TextInputLayout gcaChangePassCurrentInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (gcaChangePassCurrentInputLayout == null) {
                break missingId;
            }

            id = R.id.gca_change_pass_message;
            TextView gcaChangePassMessage = ViewBindings.findChildViewById(rootView, id);
            if (gcaChangePassMessage == null) {
                break missingId;
            }

            id = R.id.gca_change_pass_new_input_layout;
            TextInputLayout gcaChangePassNewInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (gcaChangePassNewInputLayout == null) {
                break missingId;
            }

            id = R.id.gca_change_pass_title;
            TextView gcaChangePassTitle = ViewBindings.findChildViewById(rootView, id);
            if (gcaChangePassTitle == null) {
                break missingId;
            }

            return new ChangePasswordFragmentBinding(
                    (ConstraintLayout) rootView,
                    alertBannerView,
                    binding_customerAccountChangePasswordSubmit,
                    gcaChangePassCurrentInputLayout,
                    gcaChangePassMessage,
                    gcaChangePassNewInputLayout,
                    gcaChangePassTitle);
        }
        // getResourceName gives the package-qualified name of the id; it runs only on the failure
        // path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
