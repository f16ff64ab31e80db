/*
 * Provides the shared screen for authentication fragments: one layout with an alert banner, a
 * list, a loading overlay and a snackbar anchor, bound through AuthFragmentBinder. Subclasses fill
 * the list and route their screen state into the helpers here. toggleLoading and displayData drive
 * the loading behavior added in setupDialog. Errors go to the banner or to a retry snackbar, and
 * dismissAlerts clears both. Collaborators are held as lazies built by small factory objects, so
 * none is constructed until it is first read.
 */
package com.valraren.tda.components.auth.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.viewconfig.AlertBannerViewConfig
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseDialogFragment
import com.valraren.tda.landetec.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.landetec.extensions.hide
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.ActionClickListener
import com.valraren.tda.landetec.ui.views.AlertBannerView
import com.valraren.tda.components.auth.presenters.UserFriendlyErrorDescription
import com.valraren.tda.components.auth.viewmodels.AuthErrorUiModel
import com.valraren.tda.databinding.AuthenticationFragmentBinding
import dialog.DialogModel2
import io.reactivex.disposables.CompositeDisposable
import app.dialogs.config.SnackBarConfig
import app.ui.binding.viewBinding

abstract class BaseAuthFragment : BaseDialogFragment() {

    /**
     * Bound from the fragment's view, so it is only usable between view creation and view
     * destruction.
     */
    val binding: AuthenticationFragmentBinding by viewBinding(AuthFragmentBinder)

    val mapperLazy = lazy(ErrorMapperFactory)
    /**
     * The first read of value also runs the app component's remote-config initialization for this
     * fragment instance.
     */
    val remoteConfigLazy = lazy(RemoteConfigInitializer)
    val notificationLazy = lazy(NotificationInitializer)

    /**
     * It is cleared, not disposed, in onDestroyView, so it still accepts new subscriptions when
     * the view is recreated.
     */
    val disposables = CompositeDisposable()
    val helperLazy = lazy(HelperProvider)

    val alertBanner: AlertBannerView
        get() = binding.alertBannerView

    val recyclerView: TuiRecyclerView
        get() = binding.baseRecyclerList

    override fun setupDialog() {
        this.behaviors.run {
            addToolbarBehavior()
            // toggleLoading looks for exactly this behavior class, so it must be registered here
            // for loading calls to have any effect.
            addLoadingBehavior()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.authentication_fragment, container, false)

    override fun onViewCreated(view: View, extras: Bundle?) {
        super.onViewCreated(view, extras)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes every subscription made while the old view existed.
        disposables.clear()
    }

    /**
     * The screen shows its data: any loading indicator still up is taken down.
     */
    fun displayData() {
        toggleLoading(false)
    }

    fun toggleLoading(flag: Boolean) {
        // Only the exact class matches, so a subclass of LoadingBehavior would be ignored; when
        // none is found the call does nothing.
        val lb = this.behaviors.items
            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
        lb?.setLoading(flag, false)
    }

    fun showRetrySnackbar(messageText: String, retryAction: () -> Unit) {
        // The snackbar is first handed to the controller and then shown, anchored to the layout's
        // snackbarPosition coordinator.
        val ctrl = this.dialogController
        val dlg = SnackBarConfig.createWithAction(
            activity = requireActivity(),
            actionClickListener = ActionClickListener(retryAction, 2),
            messageText = messageText,
            actionText = stringProvider.getString(R.string.core_error_retry),
            duration = -2,
            rootView = binding.snackbarPosition
        )
        ctrl.showSnackbar(dlg)
        ctrl.show()
    }

    internal fun showAuthError(authErrUIModel: AuthErrorUiModel) {
        // The mapper turns the error model into banner configuration; the lambda passed in hides
        // the banner and is the only behavior this fragment adds.
        val banner = mapperLazy.value.toBannerUiModel(
            authErrUIModel
        ) { this.alertBanner.hide() }
        this.alertBanner.applyConfig(banner)
    }

    fun handleTabJacking(event: MotionEvent) {
        // Flag 1 marks a touch delivered while the window was obscured by another one.
        if (event.flags and 1 == 0) return
        // Reached only for obscured touches: shows a dialog with the warning text and a dismiss
        // button.
        dialogBuilder.setModel(
            DialogModel2.fromResources(
                null,
                R.string.authentication_alert_tab_jacking,
                null,
                R.string.core_dismiss,
                null,
                null
            )
        )
        dialogBuilder.show()
    }

    fun showGigyaError(userFriendlyErrorDescription: UserFriendlyErrorDescription) {
        // The config is built directly from the description's title and message, with a single
        // dismiss action that hides the banner.
        this.alertBanner.apply {
            applyConfig(
                AlertBannerViewConfig.create(
                    titleText = userFriendlyErrorDescription.title,
                    messageText = userFriendlyErrorDescription.message,
                    actionCancelText = stringProvider.getString(R.string.core_dismiss),
                    actionCancelClickAction = { this@BaseAuthFragment.alertBanner.hide() }
                )
            )
        }
    }

    fun dismissAlerts() {
        hideKeyboard()
        val ctrl = this.dialogController
        // The controller is dismissed only when it reports a shown dialog or snackbar.
        if (ctrl.isShown()) {
            ctrl.dismiss()
        }
        this.alertBanner.hide()
    }
}
