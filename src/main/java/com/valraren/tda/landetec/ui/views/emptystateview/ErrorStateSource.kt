/*
 * Contract for turning a network error and a reload action into an empty-state config
 * asynchronously.
 */
package com.valraren.tda.landetec.ui.views.emptystateview

import com.valraren.network.models.error.NetworkError
import io.reactivex.Single
import app.viewconfig.EmptyStateViewConfig

interface ErrorStateSource {
    fun createErrorState(networkError: NetworkError, onReload: () -> Unit): Single<EmptyStateViewConfig?>
}
