/*
 * Function object returning true only for Chip instances, usable as a filter predicate.
 */
package com.valraren.tda.components.devoptions.drataza

import com.google.android.material.chip.Chip

object ChipPredicate : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it is Chip
}
