package com.valraren.tda.components.boardingpass.fragments

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable

/**
 * Scaffold body for BoardingPassListFragment; it composes the list content and then its effects
 * inside the scaffold.
 */
@Composable
internal fun BoardingPassScaffoldContent(
    fragment: BoardingPassListFragment,
    @Suppress("UNUSED_PARAMETER") scaffoldState: ScaffoldState,
) {
    // Content is composed before effects, in the same composition.
    fragment.BoardingPass()
    fragment.TransientState()
}
