/*
 * Turns the view model's emissions into calls on the owning ContactUsFragment. The fragment
 * creates two instances, and each one is bound by its type to a single stream. The emitted value
 * is cast according to that type. The outcome is pushed to the fragment's error, placeholder,
 * loading, content and header methods.
 */
package com.valraren.tda.components.contacts.fragments

import androidx.lifecycle.Observer
import com.valraren.tda.R
import com.valraren.tda.landetec.base.state.UiState
import com.valraren.tda.landetec.base.state.error.ErrorState
import com.valraren.tda.landetec.base.state.whenState
import com.valraren.tda.components.contacts.uimodels.containers.ContactUsContainer

/**
 * Observes the contact us screen: type 0 handles the UI state, any other type the content container.
 */
class ContactsChangeObserver(
    private val fragment: ContactUsFragment,
    private val type: Int
) : Observer<Any?> {

    /**
     * For a network failure, the retry action reloads the container through the view model. A
     * DataError shows a generic unknown-error placeholder. Any other error leaves the screen
     * unchanged. The loading flag goes straight to setShowing, and displayed data reveals the
     * content.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                (t as UiState).whenState(
                    onError = {
                        when (it) {
                            is ErrorState.NetworkFailure -> fragment.showError(
                                networkError = it.networkError,
                                onRetry = {
                                    fragment.viewModel.loadContactUsContainer()
                                }
                            )
                            is ErrorState.DataError -> {
                                fragment.showPlaceholder(
                                    title = R.string.core_error_unknown_title,
                                    subtitle = R.string.core_error_unknown_body_sub_title
                                )
                            }
                            else -> {}
                        }
                    },
                    onLoading = {
                        fragment.setShowing(it)
                    },
                    onDisplayData = {
                        fragment.showContent()
                    }
                )
            }
            else -> {
                // The list rows are submitted first, then the carousel images, then the title and
                // subtitle, all taken from the same container.
                val container = t as ContactUsContainer
                fragment.adapter.submitList(container.list)
                fragment.setCarousel(container.backgroundImageList)
                fragment.setTitles(container.title, container.subtitle)
            }
        }
    }
}
