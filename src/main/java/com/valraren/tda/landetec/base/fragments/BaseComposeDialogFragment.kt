package com.valraren.tda.landetec.base.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.navigation.navigation.NavigationCallback
import com.valraren.tda.components.navigation.navigation.NavigationHost
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.ui.theme.TuiTheme
import com.valraren.tda.ui.theme.compoundcomponents.ModalTransitionScreen
import com.valraren.utils.DeviceInfoProvider

abstract class BaseComposeDialogFragment : Fragment() {

    /**
     * Lazy, so device info is fetched on first use, not when the fragment is constructed.
     */
    val utilsLazy = lazy {
        DeviceInfoProvider.getDeviceInfo()
    }

    internal val stringProvider = lazy {
        ResourceHolder.getStringProvider()
    }

    /**
     * The block first runs once the fragment reaches RESUMED. Activities that are not a
     * NavigationHost keep their bottom bar.
     */
    init {
        // hide bottom navigation bar
        lifecycleScope.launchWhenResumed {
            (activity as? NavigationHost)?.setBottomBarVisible(false)
        }
    }

    val stringResolver: (Int) -> String = { stringId ->
        getStringProvider().getString(stringId)
    }

    /**
     * Main content of the dialog here
     */
    open fun getContent(): @Composable (() -> Unit) -> Unit = uiScreen

    /**
     * The dialog's composable, given the dismiss callback; getContent returns it unless overridden.
     */
    open val uiScreen: @Composable (() -> Unit) -> Unit = {}

    /**
     * Final, so subclasses supply their UI only through getContent and always get the theme and
     * modal transition.
     */
    @CallSuper
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            setContent {
                TuiTheme {
                    // The content receives triggerAnimatedClose as its close callback, so closing
                    // from inside plays the exit animation. The end of the dismiss is reported to
                    // a NavigationCallback activity.
                    ModalTransitionScreen(
                        onDismiss = {
                            (activity as? NavigationCallback)?.onNavigated()
                        },
                        content = {
                            getContent()(this::triggerAnimatedClose)
                        }
                    )
                }
            }
        }

        return view
    }

    /**
     * Get string provider
     *
     * @return [StringProvider]
     */
    fun getStringProvider(): StringProvider = stringProvider.value
}
