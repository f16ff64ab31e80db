/*
 * Account-recovery variant of the reset screen. It reuses BaseResetPasswordFragment's submit,
 * validation and state handling unchanged. Its presenter is a ResetPasswordPresenter taken from a
 * ViewModelProvider scoped to this fragment, built with the SignInPresenterProvider factory. It
 * uses its own layout, with a title, three subtitles and the email field. The last two subtitles
 * are shown as bullet items, and the texts come from the social-removal string set.
 */
package com.valraren.tda.components.auth.fragments.reset.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.landetec.ui.views.BulletListItem
import com.valraren.tda.databinding.FragmentCustomerAccountRecoverAccountBinding
import app.providers.SignInPresenterProvider
import auth.resetpassword.ForgotPasswordPresenter
import auth.resetpassword.ResetPasswordPresenter
import app.ui.binding.viewBinding

internal class RecoverAccountFragment : BaseResetPasswordFragment<ForgotPasswordPresenter>() {

    /**
     * Lazy, so it is created on first access in the base class's onViewCreated. The override
     * narrows the type to ResetPasswordPresenter.
     */
    override val viewModel: ResetPasswordPresenter by lazy {
        ViewModelProvider(
            this, SignInPresenterProvider.instance.createSignInPresenter()
        )[ResetPasswordPresenter::class.java]
    }

    /**
     * Bound to the view inflated below; every view getter in this class depends on it existing.
     */
    val binding by viewBinding(FragmentCustomerAccountRecoverAccountBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only provides layout params.
        return inflater.inflate(R.layout.fragment_customer_account_recover_account, container, false)
    }

    /**
     * Sets accessibility descriptions on every text view and on both inputs the base class uses.
     */
    override fun onBeforeStart() {
        binding.recoverAccountTitle.setContentDescriptionRes(R.string.customer_account_recover_account_title_key)
        binding.recoverAccountSubtitle1.setContentDescriptionRes(R.string.customer_account_recover_account_subtitle_1_key)
        binding.recoverAccountSubtitle2.setContentDescriptionRes(R.string.customer_account_recover_account_subtitle_2_key)
        binding.recoverAccountSubtitle3.setContentDescriptionRes(R.string.customer_account_recover_account_subtitle_3_key)
        emailInput.setContentDescriptionRes(R.string.customer_account_recover_account_email_key)
        submitButton.setContentDescriptionRes(R.string.customer_account_recover_account_cta_key)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calls super first so the base wiring of observer, toolbar and clicks happens before the
        // texts are applied.
        super.onViewCreated(view, savedInstanceState)
        emailLayout.hint = stringProvider.getString(R.string.customer_account_social_removal_email)
        Sydalio.setText(submitButton, stringProvider.getString(R.string.customer_account_social_removal_cta))
        Sydalio.setText(binding.recoverAccountTitle, stringProvider.getString(R.string.customer_account_social_removal_title))
        Sydalio.setText(binding.recoverAccountSubtitle1, stringProvider.getString(R.string.customer_account_social_removal_subtitle_one))
        // Subtitles two and three get bullet styling, unlike the first, which is set as plain
        // text.
        BulletListItem.applyBulletStyle(binding.recoverAccountSubtitle2, stringProvider.getString(R.string.customer_account_social_removal_subtitle_two))
        BulletListItem.applyBulletStyle(binding.recoverAccountSubtitle3, stringProvider.getString(R.string.customer_account_social_removal_subtitle_three))
    }

    /**
     * Read by the base class when it sets the toolbar title.
     */
    override val titleText: String
        get() = stringProvider.getString(R.string.customer_account_social_removal_header)

    override val emailInput: TextInputEditText
        get() = binding.emailAddress

    override val emailLayout: TextInputLayout
        get() = binding.emailLayout

    /**
     * The primary button inside the included recoverPasswordCta layout. It shares the id path used
     * by ForgotPasswordFragment.
     */
    override val submitButton: Button
        get() = binding.recoverPasswordCta.primaryButton

    override val snackbarPosition: CoordinatorLayout
        get() = binding.snackbarPosition

}
