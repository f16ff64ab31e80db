/*
 * Handles all three dashboard streams in one Observer, with the constructor's type choosing the
 * branch. Type 0 casts the value to UiState and routes error, loading and data to the fragment.
 * Type 1 submits the value to the adapter as the model list, and any other type loads it as a URL
 * into the header image.
 */
package com.valraren.tda.components.cydatia.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import app.cydatia.ui.CydaTiaAdapter
import app.image.loader.ImageRequestBuilder

internal class FragmentObserver(
    private val fragment: CydaTiaFragment,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> (value as UiState?)!!.whenState(
                DisplayErrorFunction(fragment),
                LoadingStateFunction(fragment),
                fragment::onDisplayData
            )
            1 -> {
                val models = value as List<BaseViewModel>?
                fragment.adapter.submitList(models)
            }
            else -> {
                val url = value as String
                // An empty URL skips loading, so the header keeps whatever image it already shows.
                if (url.isNotEmpty()) {
                    val imageRequest = ImageRequestBuilder(fragment.requireContext())
                    imageRequest.imageView = fragment.headerBackground
                    imageRequest.setUrl(url)
                    imageRequest.load()
                }
            }
        }
    }
}
