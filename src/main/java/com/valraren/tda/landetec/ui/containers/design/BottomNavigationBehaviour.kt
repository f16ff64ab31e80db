/*
 * Attached to a BottomNavigationView child, it re-anchors any Snackbar layout sibling to the top
 * edge of the navigation view, so the snackbar sits above the bar. This happens each time the
 * coordinator asks about dependencies, and the answer itself comes from the base behavior.
 */
package com.valraren.tda.landetec.ui.containers.design

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar

/**
 * [BottomNavigationBehaviour] allows to anchor [Snackbar] to [BottomNavigationView].
 */
class BottomNavigationBehaviour : CoordinatorLayout.Behavior<View> {

    @SuppressWarnings("unused")
    constructor() : super()

    @SuppressWarnings("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // The cast throws ClassCastException if this behavior is set on any view other than a
        // BottomNavigationView.
        val bottomNavigation = child as BottomNavigationView
        if (dependency is Snackbar.SnackbarLayout) {
            val params = dependency.layoutParams
            (params as? CoordinatorLayout.LayoutParams)?.apply {
                anchorId = bottomNavigation.id
                anchorGravity = Gravity.TOP
                gravity = Gravity.TOP
            }
        }
        // The base Behavior answers false, so the anchoring above happens as a side effect of the
        // query and does not make the child a dependent.
        return super.layoutDependsOn(parent, bottomNavigation, dependency)
    }
}
