package com.valraren.tda.landetec.base.state

/**
 * Subclasses override isLoading as their own data-class property, so it takes part in their
 * equals.
 */
sealed class LoadingState(open val isLoading: Boolean) {
    data class FullScreenLoadingState(override val isLoading: Boolean) : LoadingState(isLoading)

    /**
     * Defaults to not loading; FullScreenLoadingState requires an explicit value.
     */
    data class PullToRefresh(override val isLoading: Boolean = false) : LoadingState(isLoading)
}
