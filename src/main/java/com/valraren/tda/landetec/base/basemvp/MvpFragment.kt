/*
 * Base dialog fragment for MVP screens that shows as a dialog or embedded, depending on isTablet.
 * onCreate builds the presenter through createPresenter, onViewCreated attaches getMvpView,
 * onStart runs onPrepare and then the presenter's onStart, and onResume sizes the dialog and
 * reports screenName. The presenter is disposed in onDestroyView and loses its view in onDestroy.
 * Most callbacks are final, so subclasses hook in through createPresenter, getMvpView, onPrepare
 * and screenName.
 */
package com.valraren.tda.landetec.base.basemvp

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import com.sydalio.android.Sydalio
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragmentPresenter
import com.valraren.tda.landetec.base.fragments.ProgressView
import com.valraren.tda.landetec.extensions.setWindowAnimations
import com.valraren.tda.landetec.utils.DialogWindowUtils
import com.valraren.tda.landetec.utils.ErrorMessageResolver
import com.valraren.tda.core.ConfigHolder
import com.valraren.tda.core.Lifecycle2
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.utils.DeviceInfoProvider
import config.ConfigAware
import app.dialogs.DialogBuilderFactory
import app.dialogs.controller.SnackbarHelper

/**
 * Base dialog fragment bound to a presenter.
 *
 * @param T - the presenter to attach and it's methods
 * @param V - the contract to implement and attach
 */
abstract class MvpFragment<T : BaseMvpPresenter<V>, V : ProgressView> : DialogFragment(),
    ConfigAware,
    Lifecycle2, ProgressView {

    internal val deviceHelper = DeviceInfoProvider.getDeviceInfo()
    lateinit var fragmentPresenter: T

    final override fun onCreate(savedInstanceState: Bundle?) {
        // showsDialog must be set before super.onCreate. isTablet is true only when a context
        // exists and deviceHelper.isEmulator returns true; otherwise the fragment is embedded
        // rather than shown as a dialog.
        showsDialog = isTablet
        // Created before super.onCreate so the presenter exists for every later callback;
        // subclasses replace the default by overriding createPresenter.
        fragmentPresenter = createPresenter()
        super.onCreate(savedInstanceState)
        fragmentPresenter
        isTablet
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogTheme)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setWindowAnimations(R.style.DialogAnimation)
    }

    open fun createPresenter(): T = BaseFragmentPresenter() as T

    final override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        var anim: Animation? = super.onCreateAnimation(transit, enter, nextAnim)
        // The animation resource is loaded only when the superclass supplies none and an id was
        // given, so nextAnim 0 returns null.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(activity, nextAnim)
        }
        return anim
    }

    @CallSuper
    final override fun onDestroy() {
        // dispose already ran in onDestroyView, so here only the view reference is dropped.
        fragmentPresenter.view = null
        super.onDestroy()
    }

    final override fun onDestroyView() {
        fragmentPresenter.dispose()
        super.onDestroyView()
    }

    final override fun onResume() {
        super.onResume()
        DialogWindowUtils.instance.setDialogHeight(dialog, R.dimen.base_dialog_height)
        val fragments = requireActivity().supportFragmentManager.fragments
        // Only the topmost fragment reports its screen
        if (fragments.last() == this) {
            // screenName defaults to null, so subclasses that don't override it pass null to
            // trackScreen.
            fragmentPresenter.screenAnalyticsTracker.trackScreen(screenName)
        }
    }

    open val screenName: String? = null

    final override fun onStart() {
        super.onStart()
        ConfigHolder.instance.appConfig
        onPrepare()
        fragmentPresenter
        fragmentPresenter.onStart()
    }

    open fun onPrepare() {}

    private val isTablet: Boolean by lazy {
        context?.let {
            return@lazy deviceHelper.isEmulator(it)
        }
        false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentPresenter.attachView(getMvpView())
    }

    abstract fun getMvpView(): V

    final override fun onStop() {
        super.onStop()
        // The shown dialog's window switches to the exit animation style. Embedded fragments have
        // no dialog and skip this.
        dialog?.let { shownDialog ->
            shownDialog.window?.let { window ->
                window.setWindowAnimations(R.style.DialogExitAnimation)
            }
        }
    }

    val dialogHelper by lazy {
        ErrorMessageResolver(ResourceHolder.getStringProvider())
    }

    val retryText by lazy {
        Sydalio.getStringFrom(this, R.string.core_error_retry)
    }

    val clickListener by lazy {
        FragmentClickListener(this)
    }

    val analytics by lazy { SnackbarHelper.instance }

    val tracker by lazy { DialogBuilderFactory.createBuilder() }

    val connectionErrorText by lazy {
        Sydalio.getStringFrom(
            this,
            R.string.core_error_connection_snackbar_body
        )
    }

    private val stringProviderLazy: StringProvider by lazy {
        return@lazy ResourceHolder.getStringProvider()
    }

    fun getStringProvider(): StringProvider {
        return stringProviderLazy
    }
}
