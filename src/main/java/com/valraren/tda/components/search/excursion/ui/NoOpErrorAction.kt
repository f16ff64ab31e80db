package com.valraren.tda.components.search.excursion.ui

import com.valraren.network.models.error.NetworkError

/**
 * Matches handleError's shape; neither the error nor the showError flag is used.
 */
internal object NoOpErrorAction : (NetworkError, Boolean) -> Unit {
  override fun invoke(buildErrorModel: NetworkError, showError: Boolean) {
    // This action when triggered - do nothing.
  }
}
