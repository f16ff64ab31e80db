package com.valraren.tda.landetec.base.fragments.behaviors

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import com.valraren.tda.components.navigation.navigation.NavigationHost

/**
 * Keeps the host's bottom navigation bar shown while the screen's view exists, so the tabs stay
 * reachable from it. A host that is not a NavigationHost is left untouched.
 */
class NavigationBehavior : FragmentBehavior<RootViewBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = RootViewBinding(view)
        (view.context.findActivity() as? NavigationHost)?.setBottomBarVisible(true)
    }

    /**
     * The view's context may wrap the activity, for example in a themed wrapper, so wrappers are
     * unwrapped until an activity is found; null when there is none.
     */
    private fun Context.findActivity(): Activity? {
        var context: Context? = this
        while (context != null) {
            if (context is Activity) return context
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }
}
