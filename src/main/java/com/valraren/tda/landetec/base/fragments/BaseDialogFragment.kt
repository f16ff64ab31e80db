/*
 * Lets one screen show as a dialog when isTabletDevice is true and as an ordinary fragment
 * otherwise, and handles window height, animations, permission results and visibility callbacks
 * for it. One BehaviorManager is shared under several names. It receives view-created, saved-state
 * and destroy-view events before the framework does, and its list is emptied in onDestroy.
 * onCreate picks the dialog mode and applies the theme, onCreateDialog runs setupDialog before the
 * dialog is built, and onResume resizes the window. Only when this is the activity's last fragment
 * does onResume also call onBecameVisible and log the screen.
 */
package com.valraren.tda.landetec.base.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDialogFragment
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticsTrackerFactory
import com.valraren.tda.analytics.ScreenAnalyticsTracker
import com.valraren.tda.landetec.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.landetec.extensions.isTabletDevice
import com.valraren.tda.landetec.extensions.setWindowAnimations
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.ui.dialogs.builder.AlertDialogPresenter
import com.valraren.tda.landetec.utils.DialogWindowUtils
import com.valraren.tda.landetec.utils.hideKeyboard
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfo
import com.valraren.utils.DeviceInfoProvider
import app.di4.AuthModule
import app.dialogs.DialogBuilderFactory
import app.dialogs.controller.SnackbarHelper

@Suppress("TooManyFunctions")
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    val permissionsManager: PermissionHelper by lazy { PermissionHelper(AuthModule.providePreferenceStore()) }

    /**
     * The single manager behind behaviorManager, behaviorRegistry, behaviorDelegate and the three
     * getter methods, so registering through any of them changes the same list.
     */
    val behaviors = BehaviorManager()

    /** The same manager as behaviors, under the name the screen helpers use. */
    val behaviorManager: BehaviorManager
        get() = behaviors

    /** The same manager again, under the name screens use when registering their behaviors. */
    val behaviorRegistry: BehaviorManager
        get() = behaviors

    /** The same manager, under the name screens use when looking their behaviors up. */
    val behaviorDelegate: BehaviorManager
        get() = behaviors
    val dialogController: SnackbarHelper by lazy { SnackbarHelper }
    val dialogBuilder: AlertDialogPresenter by lazy { DialogBuilderFactory.createBuilder() }
    val appUtils: DeviceInfo by lazy { DeviceInfoProvider.getDeviceInfo() }
    val stringProvider: StringProvider by lazy { ResourceHolder.getStringProvider() }
    private val analyticsTracker: ScreenAnalyticsTracker by lazy {
        AnalyticsTrackerFactory.createScreenTracker()
    }

    /**
     * onResume calls this on every resume, so an override resizes the window each time the screen
     * comes back; when showsDialog is false the dialog passed here is null.
     */
    open fun adjustDialogHeight() {
        DialogWindowUtils.setDialogHeight(dialog, R.dimen.base_dialog_height)
    }

    @JvmName("stringProviderOf")
    fun getStringProvider(): StringProvider = stringProvider

    /**
     * Renamed for the same clash with the getter of the behaviorManager property.
     */
    @JvmName("behaviorManagerOf")
    fun getBehaviorManager(): BehaviorManager = behaviors

    /**
     * Renamed because the behaviors property already produces getBehaviors().
     */
    @JvmName("behaviorsOf")
    fun getBehaviors(): BehaviorManager = behaviors

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the enter animation style once the activity exists; onStop later switches the
        // window to DialogExitAnimation.
        setWindowAnimations(R.style.DialogAnimation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // showsDialog is set before super.onCreate so the mode holds from the start;
        // DialogFragment builds a dialog, and so reaches onCreateDialog and setupDialog, only
        // while showsDialog is true.
        context?.run {
            showsDialog = requireContext().isTabletDevice()
        }
        super.onCreate(savedInstanceState)
        // setStyle runs after super.onCreate but before onCreateDialog, where DialogFragment
        // applies the style.
        applyDialogTheme()
    }

    /**
     * Final, so every subclass gets setupDialog before the Dialog is built and customizes through
     * setupDialog instead of overriding this.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        setupDialog()
        dialog = super.onCreateDialog(savedInstanceState)
        return dialog
    }

    override fun onDestroy() {
        // Empties the manager's list before the framework's onDestroy; onDestroyView has already
        // notified the behaviors by then.
        behaviors.behaviors.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Behaviors are told the view is going away before super tears it down.
        behaviors.onDestroyView()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code, the permissions from getRequiredPermissions() and this
        // fragment's hooks to the helper, which chooses the hook to call.
        permissionsManager.handlePermissionResult(
            PermissionHelper.PermissionsData(requestCode, getRequiredPermissions(), permissions, grantResults),
            { handlePermissionGranted() },
            this::handlePermissionsDeniedWithNeverAskAgain,
            this::shouldShowRequestPermissionRationale,
            requestCode
        )
    }

    override fun onResume() {
        super.onResume()
        adjustDialogHeight()
        // Only the last entry of the activity's fragment list counts, so a fragment in a child
        // manager, or one with another fragment added after it, gets neither onBecameVisible nor a
        // screen event here.
        if (requireActivity().supportFragmentManager.fragments.lastOrNull() == this) {
            // يتم استدعاؤه فقط إذا Fragment هو الأعلى
            onBecameVisible()

            // getScreenName() is null unless overridden, and that null is passed on as is.
            analyticsTracker.trackScreen(getScreenName())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Behaviors add their state after the framework has written its own.
        behaviors.onSaveInstanceState(outState)
    }

    @CallSuper
    final override fun onStart() {
        // Runs before super.onStart; onStart is final, so this is the subclass hook for start.
        onBeforeStart()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // When there is no dialog or window, the null checks skip this.
        this.dialog?.window?.setWindowAnimations(R.style.DialogExitAnimation)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Behaviors receive the view before super.onViewCreated runs.
        behaviors.onViewCreated(view, savedInstanceState)
        super.onViewCreated(view, savedInstanceState)
    }

    fun hideKeyboard() {
        // Does nothing when the view is not created or already destroyed.
        view?.hideKeyboard()
    }

    open fun getScreenName(): String? {
        return null
    }

    open fun handlePermissionGranted() {}

    open fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {}

    @CallSuper
    open fun onBeforeStart() {}

    abstract fun onBecameVisible()

    /**
     * Empty by default, so a fragment that never overrides it passes an empty required list to
     * permissionsManager.
     */
    open fun getRequiredPermissions(): Array<String> = emptyArray()

    /**
     * Called from onCreateDialog just before the Dialog is created.
     */
    abstract fun setupDialog()

    open fun applyDialogTheme() {
        // Untitled dialog styled with BaseDialogTheme; override to use another style.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)
    }
}
