/*
 * Shows the customer account registration form as a list of field rows inside the shared auth
 * layout. User actions flow from the view holder listener into RegisterViewModel: submit,
 * per-field updates and validation on focus loss. Results come back through two LiveData streams
 * observed with RegisterObserver. Field lists go to the form adapter, and screen states go to the
 * base class's loading, error and dismiss helpers. The view model lives in this fragment's own
 * store and is built from app providers on first access.
 */
package com.valraren.tda.components.auth.fragments

import auth.adapter.AuthFormAdapter
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch6.FragmentClickListener
import com.google.android.material.textfield.TextInputLayout
import com.valraren.authentication.AuthProviderHolder
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.DialogToolbarBehavior
import com.valraren.tda.landetec.events.account.AccountEvents
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.PrimaryButtonUiModel
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.interactors.CustomerAccountRegisterInteractor
import com.valraren.tda.components.auth.viewmodels.AuthEditTextUiModel
import com.valraren.tda.components.auth.viewmodels.register.RegisterViewModel
import com.valraren.tda.components.auth.viewmodels.register.RegisterViewModelFactory
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.data.auth.CrashReporterProvider
import app.forms.field.FieldDependenciesFactory
import app.providers.AppProviders
import routing.RouteFactoryModule

class RegisterFragment : BaseAuthFragment() {

    /**
     * The factory lambda only runs when the store holds no RegisterViewModel yet, so the
     * interactor and presenters are built once per store, not once per view.
     */
    private val viewModelLazy = createViewModelLazy(
        viewModelClass = RegisterViewModel::class,
        storeProducer = ViewModelStoreProvider(FragmentOwnerProvider(this)),
        factoryProducer = {
            val pp = AppProviders
            RegisterViewModelFactory(
                pp.createSearchPresenter(),
                AccountEvents.eventSink,
                pp.createBookingDataSource(),
                RouteFactoryModule.createRouteFactory(),
                CustomerAccountRegisterInteractor(
                    FieldDependenciesFactory.createDependencies(),
                    AuthProviderHolder.authProvider,
                    pp.createLoginInteractor()
                ),
                pp.createAuthPresenter(),
                this,
                CrashReporterProvider.getCrashReporter()
            )
        }
    )

    internal val viewModel: RegisterViewModel
        get() = viewModelLazy.value

    /**
     * Every callback goes to the fragment's view model, which is created on its first use.
     */
    private val viewHolderListener = object : AuthBaseViewHolder.AuthBaseViewHolderListener() {
        override fun onPrimaryButtonClick(uiModel: PrimaryButtonUiModel) {
            viewModel.submit()
        }

        // Here the parameter named viewModel shadows the property, hence the qualified reference
        // below; the other callbacks have no such parameter and use the property.
        override fun onFocusChanged(view: View, viewModel: BaseViewModel, hasFocus: Boolean) {
            val input = view as TextInputLayout
            // Gaining focus only clears the shown error; validation runs when focus leaves the
            // field.
            if (hasFocus) {
                input.error = null
                return
            }
            this@RegisterFragment.viewModel.updateModelValidity(viewModel as AuthEditTextUiModel, true)
        }

        override fun onInputChanged(view: EditText, uiModel: AuthEditTextUiModel) {
            viewModel.updateModel(uiModel)
        }
    }

    /**
     * requireContext throws if this is first read while the fragment is not attached.
     */
    val adapterLazy = lazy { AuthFormAdapter(requireContext(), viewHolderListener) }

    override fun onViewCreated(view: View, extras: Bundle?) {
        super.onViewCreated(view, extras)
        // Only the exact class matches; without a DialogToolbarBehavior the title and close icon
        // stay unset.
        val tb = this.behaviors.items
            .firstOrNull { it::class == DialogToolbarBehavior::class } as? DialogToolbarBehavior
        if (tb != null) {
            tb.setTitleWithStyle(
                title = stringProvider.getString(R.string.customer_account_register_screenheader),
                contentDescriptionRes = R.string.customer_account_register_screen_title
            )
            tb.setNavigationIcon(
                icon = R.drawable.ic_cross_white,
                listener = FragmentClickListener(this, 18),
                contentDescription = stringProvider.getString(R.string.customer_account_register_screen_nav_button)
            )
        }
        // Attaches the adapter through a producer, with a vertical LinearLayoutManager and no
        // post-bind hook.
        recyclerView.run {
            val ref = FragmentAdapterProvider(this@RegisterFragment)
            val ctx = this@RegisterFragment.context
            attachAdapter(
                adapterProducer = ref,
                newLayoutManager = LinearLayoutManager(ctx),
                onPostBind = null
            )
        }
        val vm = viewModel
        // Observing with the view lifecycle owner removes both observers when the view is
        // destroyed, so a recreated view gets no duplicate callbacks.
        val owner = viewLifecycleOwner
        // Mode 0 sends form fields to the adapter, and mode 1 sends register states to the state
        // handlers.
        vm.formFields.observe(owner, RegisterObserver(this, 0))
        vm.registerState.observe(owner, RegisterObserver(this, 1))
    }

    override fun getScreenName(): String =
        ScreenName.Register.value

    /**
     * Tracks the register screen each time the fragment becomes visible, separately from
     * getScreenName's value.
     */
    override fun onBecameVisible() {
        viewModel.analytics.trackScreen("group_customer_account_register")
    }
}
