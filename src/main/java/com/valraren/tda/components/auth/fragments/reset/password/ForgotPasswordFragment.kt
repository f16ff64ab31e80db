/*
 * Forgot-password screen built on BaseResetPasswordFragment. It inflates its own layout and maps
 * the base class's abstract views onto fields of the view binding. The presenter comes from a
 * ViewModelProvider scoped to this fragment, using a factory from SignInPresenterProvider. The
 * screen then fills in texts, content descriptions and the analytics screen name; submission and
 * state handling are left to the base class.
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
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.databinding.FragmentCustomerAccountForgotPasswordBinding
import app.providers.SignInPresenterProvider
import auth.resetpassword.ForgotPasswordPresenter
import auth.resetpassword.ForgotPasswordPresenterImpl
import app.ui.binding.viewBinding

internal class ForgotPasswordFragment : BaseResetPasswordFragment<ForgotPasswordPresenter>() {

    /**
     * Lazy, so the presenter is first obtained when the base class's onViewCreated reads it. Keyed
     * to this fragment, so the same instance is returned while the fragment's ViewModel store
     * lives.
     */
    override val viewModel: ForgotPasswordPresenterImpl by lazy {
        ViewModelProvider(
            this, SignInPresenterProvider.instance.createSignInPresenter()
        )[ForgotPasswordPresenterImpl::class.java]
    }

    /**
     * Binds to the view from onCreateView; the getters below read through it, so they work only
     * while that view exists.
     */
    val binding by viewBinding(FragmentCustomerAccountForgotPasswordBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false: the container supplies only layout params, and the fragment
        // attaches the view itself.
        return inflater.inflate(R.layout.fragment_customer_account_forgot_password, container, false)
    }

    override fun onBeforeStart() {
        binding.forgetPasswordDescription.setContentDescriptionRes(R.string.customer_account_forgot_password_description_key)
        emailInput.setContentDescriptionRes(R.string.customer_account_forgot_password_email_key)
        submitButton.setContentDescriptionRes(R.string.customer_account_forgot_password_reset_password_cta_key)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the observer, toolbar and click handlers are in place before the
        // texts are set.
        super.onViewCreated(view, savedInstanceState)
        Sydalio.setText(binding.forgetPasswordDescription, stringProvider.getString(R.string.customer_account_forgot_password_title))
        emailLayout.hint = stringProvider.getString(R.string.customer_account_forgot_password_email)
        Sydalio.setText(submitButton, stringProvider.getString(R.string.customer_account_forgot_password_recovercta))
    }

    override val titleText: String
        get() = stringProvider.getString(R.string.customer_account_forgot_password_header)

    override val emailInput: TextInputEditText
        get() = binding.emailAddress

    override val emailLayout: TextInputLayout
        get() = binding.emailLayout

    /**
     * The button is the primary button of the included recoverPasswordCta layout.
     */
    override val submitButton: Button
        get() = binding.recoverPasswordCta.primaryButton

    override val snackbarPosition: CoordinatorLayout
        get() = binding.snackbarPosition
    override fun getScreenName(): String = ScreenName.ForgotPassword.value

}
