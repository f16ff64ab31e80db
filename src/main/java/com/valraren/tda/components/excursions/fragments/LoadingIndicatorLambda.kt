package com.valraren.tda.components.excursions.fragments

import androidx.compose.runtime.Composable
import com.valraren.tda.ui.loading.LoadingIndicator

/**
 * Passes the flag unchanged to LoadingIndicator as its loading state.
 */
internal class LoadingIndicatorLambda : Function1<Boolean, Unit> {
    @Composable
    override fun invoke(isLoading: Boolean) {
        LoadingIndicator(isLoading = isLoading)
    }
}
