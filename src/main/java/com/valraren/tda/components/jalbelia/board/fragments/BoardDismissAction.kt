/*
 * Callable action that dismisses the given board fragment when invoked.
 */
package com.valraren.tda.components.jalbelia.board.fragments

internal class BoardDismissAction(private val fragment: BraneRixBoardFragment) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
