/*
 * Gives full-screen fragments shared snackbar messages, network-error text, keyboard hiding,
 * status-bar coloring and screen tracking. The behavior manager comes from createBehaviors on
 * first access. onViewCreated fills it through setupBehaviors and then hands it the view, and
 * saved-state, destroy-view and destroy events are passed to it later. onCreate calls onInitialize
 * and onStart calls onPreStart first. onResume calls onFragmentVisible and records the screen only
 * when the fragment is the activity's last fragment or a direct child of it, and onPause dismisses
 * any snackbar shown through dialogController.
 */
package com.valraren.tda.landetec.base.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.valraren.core.resources.StringProvider
import com.valraren.network.models.error.BaseNetworkError
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticsTrackerFactory
import com.valraren.tda.analytics.ScreenAnalyticsTracker
import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.landetec.extensions.setStatusBarColor2
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import com.valraren.tda.landetec.utils.ErrorMessageResolver
import com.valraren.tda.landetec.utils.hideKeyboard
import com.valraren.tda.components.accommodation.confirmation.fragments.AccommodationConfirmationFragment
import com.valraren.tda.components.navigation.navigation.NavigationCallback
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfo
import com.valraren.utils.DeviceInfoProvider
import app.dialogs.DialogBuilderFactory
import app.dialogs.controller.SnackbarHelper
import app.dialogs.config.SnackBarConfig

/**
 * A base fragment class to provide common features for all views.
 */
@Suppress("TooManyFunctions")
abstract class BaseFragment(
    @LayoutRes layoutId: Int
) : Fragment(layoutId) {

    /**
     * Created by createBehaviors, so a subclass can supply its own manager; every alias and getter
     * below returns this same instance.
     */
    val behaviors by lazy { createBehaviors() }
    val dialogController: SnackbarHelper by lazy { SnackbarHelper }
    val appUtils: DeviceInfo by lazy { DeviceInfoProvider.getDeviceInfo() }
    val dialogBuilder: AlertDialogPresenter by lazy { DialogBuilderFactory.createBuilder() }
    val stringProvider: StringProvider by lazy{ResourceHolder.getStringProvider()}
    private val analyticsTracker: ScreenAnalyticsTracker by lazy {
        AnalyticsTrackerFactory.createScreenTracker()
    }
    /**
     * Has its own StringProvider from ResourceHolder; showNetworkError reads all its texts through
     * this resolver's provider, not through stringProvider.
     */
    private val errorMessageResolver: ErrorMessageResolver by lazy {
        ErrorMessageResolver(ResourceHolder.getStringProvider())
    }

    /**
     * Builds a SnackBarConfig tied to the current activity, so it must be called while attached,
     * since requireActivity throws otherwise; actionText and listener default to null and duration
     * to -2, all passed through unchanged.
     */
    fun showMessage(
        messageText: String,
        actionText: String? = null,
        listener: View.OnClickListener? = null,
        duration: Int = -2
    ) {
        dialogController.showSnackbar(
            SnackBarConfig(
                activity = requireActivity(),
                duration = duration,
                actionClickListener = listener,
                messageText = messageText,
                actionText = actionText,
            )
        )
        // The config is handed over first and show() is a separate call; showNetworkError uses the
        // same pair.
        dialogController.show()
    }

    /**
     * Works from the activity window's root view rather than the fragment view, so onDestroyView
     * can call it before the view is torn down.
     */
    fun hideKeyboard() {
        (activity as FragmentActivity).window.decorView.rootView.hideKeyboard()
    }

    /**
     * Dismisses only when dialogController reports a snackbar shown, so calling it with nothing on
     * screen has no effect.
     */
    fun dismissDialogIfShowing() {
        if (dialogController.isShown()) {
            dialogController.dismiss()
        }
    }

    /**
     * Called from onCreate after super.onCreate, before any view exists.
     */
    abstract fun onInitialize()

    /**
     * Called once, on the first access to behaviors; override to return a differently set-up
     * manager.
     */
    open fun createBehaviors(): BehaviorManager = BehaviorManager()

    /**
     * False only for AccommodationConfirmationFragment; onResume passes this value to
     * setBottomBarVisible when the activity is a NavigationHost, so it also decides bottom-bar
     * visibility.
     */
    open fun shouldTrackAnalytics(): Boolean {
        return this !is AccommodationConfirmationFragment
    }

    fun showNetworkError(
        genericError: BaseNetworkError,
        listener: View.OnClickListener,
        actionText: String,
    ) {
        // Status 404 or -1 gives the connection text, and 503 gives the service-unavailable text
        // built from the title, with an empty string for a null title. Any other status, such as
        // 500 or null, gives the unknown-error text.
        val statusCode: Int? = genericError.status
        val messageText = if (statusCode == 404 || statusCode == -1) {
            errorMessageResolver.stringProvider.getString(R.string.core_error_connection_body)
        } else if (statusCode != 503) {
            errorMessageResolver.stringProvider.getString(R.string.core_error_unknown_body)
        } else {
            errorMessageResolver.getServiceUnavailableMessage(genericError.title ?: "")
        }
        // Unlike showMessage, no duration is set here, so SnackBarConfig's own default applies.
        dialogController.showSnackbar(
            SnackBarConfig(
                activity = requireActivity(),
                actionClickListener = listener,
                messageText = messageText,
                actionText = actionText,
            )
        )
        dialogController.show()
    }

    @JvmName("stringProviderOf")
    fun getStringProvider(): StringProvider = stringProvider

    /**
     * Renamed because the behaviorManager property below already produces getBehaviorManager().
     */
    @JvmName("behaviorManagerOf")
    fun getBehaviorManager(): BehaviorManager = behaviors

    /** The same manager as behaviors, for Kotlin callers that read it as a property. */
    val behaviorManager: BehaviorManager
        get() = behaviors

    /** The same manager again, under the name screens use when registering their behaviors. */
    val behaviorRegistry: BehaviorManager
        get() = behaviors

    /** The same manager, under the name screens use when looking their behaviors up. */
    val behaviorDelegate: BehaviorManager
        get() = behaviors

    /**
     * Renamed because the behaviors property already produces getBehaviors().
     */
    @JvmName("behaviorsOf")
    fun getBehaviors(): BehaviorManager = behaviors

    /** Lifecycle start */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the framework's onCreate, before onCreateView, so subclasses have no view
        // yet.
        onInitialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Empties the manager's list after the framework's onDestroy; if behaviors was never read
        // before, this access creates it first.
        behaviors.behaviors.clear()
    }

    /**
     * Final, so subclasses keep this order: keyboard hidden, behaviors told, then the framework
     * destroys the view.
     */
    @CallSuper
    final override fun onDestroyView() {
        hideKeyboard()
        behaviors.onDestroyView()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // No snackbar shown through dialogController stays up once the fragment is paused.
        dismissDialogIfShowing()
    }

    /**
     * Besides the visibility check, the bottom bar is set on every resume, visible or not, from
     * shouldTrackAnalytics when the activity implements NavigationHost.
     */
    override fun onResume() {
        super.onResume()

        // يتم استدعاؤه فقط إذا Fragment هو الأعلى
        if (requireActivity().supportFragmentManager.fragments.lastOrNull() == this) {
            onFragmentVisible()

            trackScreenView()
        } else {
            // إذا كان Fragment مضافاً كفرع للـ Fragment الأعلى
            val parentFragment = requireActivity().supportFragmentManager.fragments.lastOrNull()
            // Only one level of nesting counts: this must sit directly in the child manager of the
            // activity's last fragment, so a grandchild gets no onFragmentVisible or screen event.
            if (parentFragment?.childFragmentManager?.fragments?.contains(this) == true) {
                onFragmentVisible()

                trackScreenView()
            }
        }

        (activity as? NavigationHost)?.setBottomBarVisible(shouldTrackAnalytics())
    }

    /**
     * Sends the screen view for getScreenName when the fragment becomes visible; overridable.
     */
    open fun trackScreenView() {
        // getScreenName() is null unless overridden, and that null is passed to the tracker as is.
        analyticsTracker.trackScreen(getScreenName())
    }

    /**
     * Adds this screen's behaviors; called in onViewCreated before they receive the view.
     */
    open fun setupBehaviors() {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Behaviors add their state after the framework has written its own.
        behaviors.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onStart() {
        // onPreStart runs before the framework's onStart.
        onPreStart()
        super.onStart()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so that behaviors it adds are already in the manager when the view and saved
        // state are forwarded.
        setupBehaviors()
        behaviors.onViewCreated(view, savedInstanceState)
        // Colors the status bar from getThemeColor(), brand_primary_dark unless overridden;
        // skipped when there is no activity.
        activity?.let { activity ->
            activity.setStatusBarColor2(getThemeColor())
        }
        // A new listener is set on each onViewCreated, replacing any key listener already on the
        // root view.
        view.setOnKeyListener(KeyListenerAdapter(this, 1))
        // super.onViewCreated runs last, after all of the setup above.
        super.onViewCreated(view, savedInstanceState)
    }

    @CallSuper
    open fun onPreStart() {}

    /** Lifecycle end */

    /** Abstracts start */

    abstract fun onFragmentVisible()

    /** Abstracts end */

    /** Getters start */

    fun getReservationCode(): String? = arguments?.getString("reservationCode")

    open fun getScreenName(): String? {
        return null
    }

    /** Getters end */

    @ColorRes
    open fun getThemeColor(): Int = R.color.brand_primary_dark

    fun closeNavigationDrawer() {
        // When the activity is null or not a NavigationCallback, nothing is called.
        val callback = activity as? NavigationCallback
        callback?.onNavigated()
    }

}
