/*
 * Binds a screen of three text views, three included buttons, an included separator, a progress
 * bar and a CoordinatorLayout under a ConstraintLayout root. bind resolves each id in order and
 * converts the four includes into PrimaryButtonBinding, SecondaryButtonBinding,
 * ItemSocialSeparatorBinding and CtaLinkButtonBinding before building the instance. The first
 * absent id stops the sequence with a NullPointerException that names it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;
import databinding.ItemSocialSeparatorBinding;
import databinding.PrimaryButtonBinding;
import databinding.SecondaryButtonBinding;

/**
 * View binding for R.layout.fragment_customer_account_email_verification; bind looks its views up by id under the root.
 */
public final class FragmentCustomerAccountEmailVerificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView successfulRegistrationText;

    @NonNull
    public final TextView verificationEmailSentText;

    @NonNull
    public final TextView moreInfoText;

    /**
     * The included buttons are held as bindings, so their inner views are reached through these
     * fields rather than directly.
     */
    @NonNull
    public final PrimaryButtonBinding goToEmailBtn;

    @NonNull
    public final SecondaryButtonBinding resendEmailBtn;

    @NonNull
    public final ItemSocialSeparatorBinding socialSeparator;

    @NonNull
    public final CtaLinkButtonBinding loginButton;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Found as a child, not as the root. The root stays the ConstraintLayout returned by getRoot.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Of the ten parameters, only the three TextViews share a type, so they are the only ones that
     * could be swapped without a compile error. Their order must match the arguments in bind.
     */
    public FragmentCustomerAccountEmailVerificationBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView successfulRegistrationText,
            @NonNull TextView verificationEmailSentText,
            @NonNull TextView moreInfoText,
            @NonNull PrimaryButtonBinding goToEmailBtn,
            @NonNull SecondaryButtonBinding resendEmailBtn,
            @NonNull ItemSocialSeparatorBinding socialSeparator,
            @NonNull CtaLinkButtonBinding loginButton,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull CoordinatorLayout coordinatorLayout) {
        this.rootView = rootView;
        this.successfulRegistrationText = successfulRegistrationText;
        this.verificationEmailSentText = verificationEmailSentText;
        this.moreInfoText = moreInfoText;
        this.goToEmailBtn = goToEmailBtn;
        this.resendEmailBtn = resendEmailBtn;
        this.socialSeparator = socialSeparator;
        this.loginButton = loginButton;
        this.progressBar = progressBar;
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerAccountEmailVerificationBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.successful_registration_text;
            TextView successfulRegistrationText = ViewBindings.findChildViewById(rootView, id);
            if (successfulRegistrationText == null) {
                break missingId;
            }

            id = R.id.verification_email_sent_text;
            TextView verificationEmailSentText = ViewBindings.findChildViewById(rootView, id);
            if (verificationEmailSentText == null) {
                break missingId;
            }

            id = R.id.more_info_text;
            TextView moreInfoText = ViewBindings.findChildViewById(rootView, id);
            if (moreInfoText == null) {
                break missingId;
            }

            id = R.id.go_to_email_btn;
            // Each include is first found as a plain View and then bound. The null check comes
            // before each bind call, so the nested bind never receives null.
            View goToEmailBtn = ViewBindings.findChildViewById(rootView, id);
            if (goToEmailBtn == null) {
                break missingId;
            }
            PrimaryButtonBinding binding_goToEmailBtn = PrimaryButtonBinding.bind(goToEmailBtn);

            id = R.id.resend_email_btn;
            View resendEmailBtn = ViewBindings.findChildViewById(rootView, id);
            if (resendEmailBtn == null) {
                break missingId;
            }
            SecondaryButtonBinding binding_resendEmailBtn = SecondaryButtonBinding.bind(resendEmailBtn);

            id = R.id.social_separator;
            View socialSeparator = ViewBindings.findChildViewById(rootView, id);
            if (socialSeparator == null) {
                break missingId;
            }
            // The separator include is bound the same way as the buttons. Its binding class
            // decides which children it requires, and a failure there is reported under an inner
            // id.
            ItemSocialSeparatorBinding binding_socialSeparator = ItemSocialSeparatorBinding.bind(socialSeparator);

            id = R.id.login_button;
            View loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }
            // login_button is looked up after the separator. If both are missing, the separator is
            // the one reported.
            CtaLinkButtonBinding binding_loginButton = CtaLinkButtonBinding.bind(loginButton);

            id = R.id.progress_bar;
            // The generic lookup casts to ContentLoadingProgressBar, so a plain ProgressBar
            // carrying this id throws ClassCastException.
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, matching the type that getRoot returns.
            return new FragmentCustomerAccountEmailVerificationBinding(
                    (ConstraintLayout) rootView,
                    successfulRegistrationText,
                    verificationEmailSentText,
                    moreInfoText,
                    binding_goToEmailBtn,
                    binding_resendEmailBtn,
                    binding_socialSeparator,
                    binding_loginButton,
                    progressBar,
                    coordinatorLayout);
        }
        // Example: if only coordinator_layout is absent, every other view has already been found
        // and bound, yet the method still throws and names coordinator_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
