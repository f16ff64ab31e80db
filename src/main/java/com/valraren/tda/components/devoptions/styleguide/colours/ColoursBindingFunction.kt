/*
 * Wraps RecyclerBinding2.bind in a function type so it can be passed to the fragment's viewBinding
 * delegate.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

import android.view.View
import app.ui.binding3.RecyclerBinding2

internal object ColoursBindingFunction : (View) -> RecyclerBinding2 {

    override fun invoke(view: View): RecyclerBinding2 {
        return RecyclerBinding2.bind(view)
    }
}
