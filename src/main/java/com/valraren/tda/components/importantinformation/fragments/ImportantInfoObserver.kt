/*
 * Renders ImportantDetailsViewModel output onto ImportantInfoFragment, with the integer tag
 * choosing how each untyped value is read. Tag 0 values are cast to UiState and any other tag to
 * ImportantDetailsMappedData, so pairing a stream with the wrong tag throws ClassCastException.
 */
package com.valraren.tda.components.importantinformation.fragments

import androidx.lifecycle.Observer

import app.importantinfo.adapter.ImportantInfoAdapter

import com.valraren.tda.components.importantinformation.viewmodels.containers.ImportantDetailsMappedData
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.whenState

class ImportantInfoObserver(
    private val owner: ImportantInfoFragment,
    private val tag: Int,
): Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(tag) {
            0 -> {
                (t as UiState).let {
                    // Of the three lambdas, only the first reacts to errors, and only network
                    // failures get an error view, whose retry reloads the details; the second
                    // passes its value to setShowing and the third shows content.
                    it.whenState(
                        { errorState ->
                            if (errorState is ErrorState.NetworkFailure) {
                                owner.showError(errorState.networkError) {
                                    owner.viewModel.loadDetails()
                                }
                            }
                        },
                        {
                            owner.setShowing(it)
                        },
                        {
                            owner.showContent()
                        }
                    )
                }
            }
            else -> {
                (t as ImportantDetailsMappedData).let {
                    owner.setCarousel(it.backgroundImages)
                    owner.setTitles(
                        owner.stringProvider.getString(it.titleId),
                        it.subTitle,
                    )
                    // The safe cast leaves the list untouched if the recycler view or its adapter
                    // is missing.
                    val adapter = owner.recyclerView?.adapter as? ImportantInfoAdapter
                    adapter?.submitList(it.country)
                }
            }
        }
    }
}
