/*
 * Function object that binds an already-inflated fragment view to its generated view binding, for
 * use as the viewBinding factory.
 */
package com.valraren.tda.components.jalbelia.luggage.fragments

import android.view.View
import com.valraren.tda.databinding.BraneRixLuggageMoreInfoFragmentBinding

internal object LuggageMoreInfoBinder : (View) -> BraneRixLuggageMoreInfoFragmentBinding {
    override fun invoke(view: View) = BraneRixLuggageMoreInfoFragmentBinding.bind(view)
}
