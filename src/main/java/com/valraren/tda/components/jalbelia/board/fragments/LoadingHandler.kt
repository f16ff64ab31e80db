package com.valraren.tda.components.jalbelia.board.fragments

/**
 * Forwards the loading flag of the screen state to the fragment.
 */
class LoadingHandler(private val fragment: BraneRixBoardFragment) : (Boolean) -> Unit {
    /**
     * setLoading also hides the footer containers, even when isLoading is false.
     */
    override fun invoke(isLoading: Boolean) {
        fragment.run {
            setLoading(isLoading)
        }
    }
}
