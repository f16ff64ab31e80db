/*
 * Binds the authentication launcher screen: a background view, three labels, two dividers and five
 * buttons, each button coming from an included layout with its own binding class. bind walks the
 * eleven ids in a fixed order. For each included button it first finds the button's root view and
 * then immediately runs that layout's own bind, so a failure inside a button surfaces before the
 * outer lookups continue. Once everything is found, the constructor receives the cast root and the
 * nested bindings. It also exposes the root a second time as contentLayout.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.PrimaryButtonBinding;
import databinding.SecondaryButtonBinding;

/**
 * View binding for R.layout.authentication_launcher_fragment; bind looks its views up by id under the root.
 */
public final class AuthenticationLauncherFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never looked up by id: the constructor sets it to the same object as rootView, so this field
     * and getRoot always return one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View contentBackground;

    @NonNull
    public final TextView welcomeLabel;

    @NonNull
    public final TextView descriptionLabel;

    @NonNull
    public final TextView continueLabel;

    /**
     * Wraps an included layout; its inner views are reached through this nested binding rather
     * than as fields of this class.
     */
    @NonNull
    public final PrimaryButtonBinding loginButton;

    @NonNull
    public final SecondaryButtonBinding registerButton;

    @NonNull
    public final CtaLinkButtonBinding ctaLinkBtn;

    /**
     * Same binding class as loginButton but a separate instance, bound to the
     * booking_centric_primary_button subtree instead of login_button.
     */
    @NonNull
    public final PrimaryButtonBinding bookingCentricPrimaryButton;

    @NonNull
    public final SecondaryButtonBinding bookingCentricSecondaryButton;

    @NonNull
    public final View leftDivider;

    @NonNull
    public final View rightDivider;

    public AuthenticationLauncherFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View contentBackground,
            @NonNull TextView welcomeLabel,
            @NonNull TextView descriptionLabel,
            @NonNull TextView continueLabel,
            @NonNull PrimaryButtonBinding loginButton,
            @NonNull SecondaryButtonBinding registerButton,
            @NonNull CtaLinkButtonBinding ctaLinkBtn,
            @NonNull PrimaryButtonBinding bookingCentricPrimaryButton,
            @NonNull SecondaryButtonBinding bookingCentricSecondaryButton,
            @NonNull View leftDivider,
            @NonNull View rightDivider) {
        this.rootView = rootView;
        // Aliases the root, so any change made through contentLayout is a change to the root view
        // itself.
        this.contentLayout = rootView;
        this.contentBackground = contentBackground;
        this.welcomeLabel = welcomeLabel;
        this.descriptionLabel = descriptionLabel;
        this.continueLabel = continueLabel;
        this.loginButton = loginButton;
        this.registerButton = registerButton;
        this.ctaLinkBtn = ctaLinkBtn;
        this.bookingCentricPrimaryButton = bookingCentricPrimaryButton;
        this.bookingCentricSecondaryButton = bookingCentricSecondaryButton;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthenticationLauncherFragmentBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the final error names the view that broke the chain.
        int id;
        // All eleven lookups share this block, and the first null breaks out of it. Later ids are
        // therefore never searched, and one call reports at most one missing view.
        missingId: {
            id = R.id.content_background;
            View contentBackground = ViewBindings.findChildViewById(rootView, id);
            if (contentBackground == null) {
                break missingId;
            }

            id = R.id.welcome_label;
            TextView welcomeLabel = ViewBindings.findChildViewById(rootView, id);
            if (welcomeLabel == null) {
                break missingId;
            }

            id = R.id.description_label;
            TextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.continue_label;
            TextView continueLabel = ViewBindings.findChildViewById(rootView, id);
            if (continueLabel == null) {
                break missingId;
            }

            id = R.id.login_button;
            // Typed only as View because this id sits on the root of an included layout; the typed
            // access comes from the nested bind on the next step.
            View loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            // Runs the included layout's own lookups at once. If that throws, this method exits
            // with the nested exception, and the remaining outer ids are not checked.
            PrimaryButtonBinding binding_loginButton = PrimaryButtonBinding.bind(loginButton);

            id = R.id.register_button;
            View registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }
            SecondaryButtonBinding binding_registerButton = SecondaryButtonBinding.bind(registerButton);

            id = R.id.cta_link_btn;
            View ctaLinkBtn = ViewBindings.findChildViewById(rootView, id);
            if (ctaLinkBtn == null) {
                break missingId;
            }
            CtaLinkButtonBinding binding_ctaLinkBtn = CtaLinkButtonBinding.bind(ctaLinkBtn);

            id = R.id.booking_centric_primary_button;
            View bookingCentricPrimaryButton = ViewBindings.findChildViewById(rootView, id);
            if (bookingCentricPrimaryButton == null) {
                break missingId;
            }
            // A second PrimaryButtonBinding, built over a different view from the one used for
            // loginButton.
            PrimaryButtonBinding binding_bookingCentricPrimaryButton = PrimaryButtonBinding.bind(bookingCentricPrimaryButton);

            id = R.id.booking_centric_secondary_button;
            View bookingCentricSecondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (bookingCentricSecondaryButton == null) {
                break missingId;
            }
            SecondaryButtonBinding binding_bookingCentricSecondaryButton = SecondaryButtonBinding.bind(bookingCentricSecondaryButton);

            id = R.id.left_divider;
            View leftDivider = ViewBindings.findChildViewById(rootView, id);
            if (leftDivider == null) {
                break missingId;
            }

            id = R.id.right_divider;
            View rightDivider = ViewBindings.findChildViewById(rootView, id);
            if (rightDivider == null) {
                break missingId;
            }

            // Hands over the nested bindings, not the raw button views found above, matching the
            // constructor's parameter types. The cast root here is also what becomes
            // contentLayout.
            return new AuthenticationLauncherFragmentBinding(
                    (ConstraintLayout) rootView,
                    contentBackground,
                    welcomeLabel,
                    descriptionLabel,
                    continueLabel,
                    binding_loginButton,
                    binding_registerButton,
                    binding_ctaLinkBtn,
                    binding_bookingCentricPrimaryButton,
                    binding_bookingCentricSecondaryButton,
                    leftDivider,
                    rightDivider);
        }
        // Converts the last attempted id to its resource name for the message. Only an outer id
        // can reach this point, because failures inside nested binds throw from those calls.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
