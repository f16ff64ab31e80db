/*
 * Composable lambda that builds a fresh BoardingPassListFragment on each run to call its
 * BoardingPassScreenPreview.
 */
package com.valraren.tda.core

import androidx.compose.runtime.Composable
import com.valraren.tda.components.boardingpass.fragments.BoardingPassListFragment

val BoardingPassContent: @Composable () -> Unit = {
    BoardingPassListFragment().BoardingPassScreenPreview()
}
