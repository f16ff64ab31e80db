/*
 * Searches a view tree depth-first for the first view a predicate accepts, and focuses and scrolls
 * to it. The search tests each child before descending into it, so a parent is found before its
 * own children and earlier siblings win over later ones. The scroll helpers then smooth-scroll a
 * ScrollView or NestedScrollView so the found view's top sits 30 px below the visible top.
 */
package com.valraren.tda.landetec.extensions

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import io.reactivex.functions.Predicate

@Suppress("TooGenericExceptionCaught")
fun ViewGroup.findDescendant(predicate: Predicate<View>): View? {
    for (i in 0 until childCount) {
        val view = getChildAt(i)
        try {
            if (predicate.test(view)) {
                return view
            }
        } catch (_: Exception) {
            // An exception from the predicate ends the whole search with null, even if a later
            // view would match.
            return null
        }
        if (view is ViewGroup) {
            val v = view.findDescendant(predicate)
            if (v != null) {
                return v
            }
        }
    }

    return null
}

fun ScrollView.scrollToMatchingView(predicate: Predicate<View>) {
    val matchingView: View? = findDescendant(predicate)
    matchingView?.requestFocus()

    if (matchingView != null) {
        val rect = Rect()
        matchingView.getDrawingRect(rect)
        // This gives the view's top within the scroll content, the coordinate smoothScrollTo
        // expects; a top of 400 scrolls to 370.
        offsetDescendantRectToMyCoords(matchingView, rect)
        smoothScrollTo(0, rect.top - 30)
    }

}

/**
 * The same scroll for a [NestedScrollView]: focuses the first matching descendant and scrolls so
 * it sits 30 px below the top.
 */
fun NestedScrollView.scrollToMatchingView(predicate: Predicate<View>) {
    val matchingView: View? = findDescendant(predicate)
    matchingView?.requestFocus()

    if (matchingView != null) {
        val rect = Rect()
        matchingView.getDrawingRect(rect)
        offsetDescendantRectToMyCoords(matchingView, rect)
        smoothScrollTo(0, rect.top - 30)
    }
}
