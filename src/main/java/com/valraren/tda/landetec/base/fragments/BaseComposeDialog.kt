package com.valraren.tda.landetec.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.utils.DeviceInfoProvider

/**
 *  Manage Dialogs with compose, this class provide to the specific dialogs the app theme so it should be used always to
 *  handle the dialogs.
 */
@Suppress("LeakingThis")
abstract class BaseComposeDialog : AppCompatDialogFragment() {

    val utils by lazy { DeviceInfoProvider.getDeviceInfo() }
    val resources by lazy { ResourceHolder.getStringProvider() }

    /**
     * Runs once, when the dialog first reaches RESUMED. It hides the bottom bar only if the
     * activity is a NavigationHost, and nothing here shows it again.
     */
    init {
        lifecycleScope.launchWhenResumed {
            (activity as? NavigationHost)?.setBottomBarVisible(false)
        }
    }

    /**
     * The returned composable receives a callback that dismisses this dialog.
     */
    open fun getContent(): @Composable (() -> Unit) -> Unit = uiScreen

    /**
     * The dialog's composable, given the dismiss callback; getContent returns it unless overridden.
     */
    open val uiScreen: @Composable (() -> Unit) -> Unit = {}

    /**
     * Final so that every dialog's content is wrapped in TuiTheme.
     */
    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            TuiTheme {
                getContent().invoke {
                    dismiss()
                }
            }
        }
    }
}
