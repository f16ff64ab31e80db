/*
 * Shared lifecycle plumbing for fragments paired with a BaseMvpPresenter. onCreate builds the
 * presenter through createPresenter. onViewCreated binds the common views by id, attaches the view
 * from createView and passes any saved state to restoreState. onDestroyView clears the presenter's
 * subscriptions and drops the view references, and onDestroy clears the presenter's view. Most
 * lifecycle overrides are final, so subclasses hook in through createView, createPresenter,
 * restoreState, onStartHook and the permission callbacks.
 */
package com.valraren.tda.landetec.base.basemvp

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import config.ConfigListener
import app.dialogs.DialogBuilderFactory
import app.dialogs.controller.SnackbarHelper
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragmentPresenter
import com.valraren.tda.landetec.base.fragments.ProgressView
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.landetec.permissions.PermissionHelperFactory
import com.valraren.tda.landetec.ui.containers.TuiRecyclerView
import com.valraren.tda.landetec.ui.views.EmptyStateView
import com.valraren.tda.landetec.ui.views.OfflineBannerView
import com.valraren.tda.landetec.utils.ErrorMessageResolver
import com.valraren.tda.components.excursions.fragments.temp.ExcursionConfirmationFragment
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.Lifecycle2
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfo
import com.valraren.utils.DeviceInfoProvider
import com.valraren.utils.RecyclerViewUtils

/**
 * Base fragment for MVP screens: binds the common views and drives the presenter
 * through the fragment lifecycle.
 */

abstract class BaseMvpFragment<T : BaseMvpPresenter<V>, V : ProgressView> : Fragment(),
    ConfigListener, Lifecycle2, ProgressView, OfflineBannerView.BannerListener {

    @JvmField
    val snackbarHelper = SnackbarHelper

    /**
     * Runs at construction, before any lifecycle callback.
     */
    init {
        DialogBuilderFactory.createBuilder()
    }

    /**
     * Assigned in onCreate, and onDestroyView and onDestroy read it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentPresenter: T

    // Views
    var recyclerView: TuiRecyclerView? = null
    /**
     * These fields and recyclerView are filled in onViewCreated and nulled in onDestroyView. They
     * are null outside that window, or when the layout lacks the matching id.
     */
    var progressView: View? = null
    var offlineBanner: OfflineBannerView? = null
    var emptyStateView: EmptyStateView? = null

    private val lazyNullValue: Any? by lazy { null }
    /**
     * One helper per fragment instance, handed to the shared result handler in
     * onRequestPermissionsResult.
     */
    private val permissionsHelper: PermissionHelper =
        PermissionHelperFactory.instance.createPermissionHelper()
    /**
     * Evaluated once, on first read (forced in onCreate), so it records connectivity at creation
     * and never updates; it is false when there is no context.
     */
    val isConnected by lazy {
        this@BaseMvpFragment.context?.let {
            networkChecker.isOnline(it)
        } ?: false
    }
    val connectionErrorMessage: String by lazy {
        stringProvider.getString(R.string.core_error_connection_snackbar_body)
    }

    /**
     * The lazy block of isConnected reads this field, which is only valid because that block first
     * runs in onCreate, after all initializers.
     */
    private val networkChecker: DeviceInfo = DeviceInfoProvider.getDeviceInfo()
    private val stringProvider by lazy {
        ResourceHolder.getStringProvider()
    }
    /**
     * Passing stringProvider here forces its lazy initializer during construction, so
     * ResourceHolder must be ready when the fragment is instantiated.
     */
    private val errorMessageResolver = ErrorMessageResolver(stringProvider)

    abstract fun createView(): V

    /**
     * Called only when savedInstanceState is non-null, after the view is attached to the
     * presenter.
     */
    open fun restoreState(savedInstanceState: Bundle?) {}

    open fun onStartHook() {}

    open fun handlePermissionGranted() {}

    open fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {}

    /**
     * The bottom bar is hidden only for ExcursionConfirmationFragment; hosts that are not a
     * NavigationHost are left untouched.
     */
    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val bottomBarEnabled = this !is ExcursionConfirmationFragment
        (activity as? NavigationHost)?.setBottomBarVisible(bottomBarEnabled)
    }

    override fun onCreate(bundle: Bundle?) {
        // Set before super.onCreate, so a configuration change recreates the fragment and its
        // presenter.
        retainInstance = false
        super.onCreate(bundle)
        fragmentPresenter = createPresenter()
        fragmentPresenter.let {}
        // forces the lazy connection check
        isConnected
    }

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Falls back to loading nextAnim only when super returns null; a nextAnim of 0 yields
        // null, meaning no animation.
        val animation = super.onCreateAnimation(transit, enter, nextAnim) ?: nextAnim
            .takeIf { it != 0 }
            ?.let { AnimationUtils.loadAnimation(activity, it) }
        animation?.setAnimationListener(null)
        return animation
    }

    @CallSuper
    final override fun onDestroy() {
        // After this, the presenter's requireView throws until a view is attached again.
        fragmentPresenter.view = null
        super.onDestroy()
    }

    @CallSuper
    override fun onDestroyView() {
        activity?.let {
            RecyclerViewUtils.hideKeyboard(it, it.window.decorView.rootView)
        }
        // CompositeDisposable.clear disposes the current subscriptions but keeps the container
        // usable for the next view.
        fragmentPresenter.dispose()
        recyclerView?.adapter = null
        progressView = null
        emptyStateView = null
        offlineBanner = null
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        snackbarHelper.dismiss()
    }

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.handleDefaultPermissionResult(
            permissionRequestHelper = permissionsHelper,
            data = PermissionHelper.PermissionsData(requestCode, emptyArray(), permissions, grantResults),
            onGranted = ::handlePermissionGranted,
            onDeniedWithNeverAskAgain = ::handlePermissionsDeniedWithNeverAskAgain,
            shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale
        )
    }

    final override fun onResume() {
        super.onResume()
        val fm = requireActivity().supportFragmentManager
        // Compares against the activity's own manager, so a fragment hosted by a child manager
        // never matches.
        val isCurrentFragmentIsLast = fm.fragments.last() == this
        // takeIf yields null when this is not the last fragment, which skips the whole block.
        fragmentPresenter.takeIf { isCurrentFragmentIsLast }?.apply {
            onViewDetached()
            analytics.trackScreen(null)
        }
    }

    final override fun onStart() {
        super.onStart()
        ConfigHolder.appConfig
        onStartHook()
        fragmentPresenter.let {}
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.base_recycler_list)
        progressView = view.findViewById(R.id.base_progress)
        emptyStateView = view.findViewById(R.id.empty_state_view)
        offlineBanner = view.findViewById(R.id.offline_banner)
        // attachView only stores the reference, so any requireView call before this line throws.
        fragmentPresenter.attachView(createView())
        fragmentPresenter.let {}
        savedInstanceState
            ?.run {
                arguments
                restoreState(this)
            }
    }

    /**
     * Subclasses override this to supply their own presenter; onCreate calls it once per fragment
     * instance.
     */
    open fun createPresenter(): T =
        BaseFragmentPresenter() as T

    companion object
}
