/*
 * A one-shot layout listener that starts the form fragment's postponed enter transition at the
 * first layout change of the view it is attached to.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.view.View

class StartPostponedTransitionListener(
    private val fragment: ZendeRaFormFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removed first, so later layout passes do not start the transition again.
        view.removeOnLayoutChangeListener(this)
        fragment.startPostponedEnterTransition()
    }
}
