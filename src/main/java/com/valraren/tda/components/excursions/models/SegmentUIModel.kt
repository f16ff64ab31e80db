/*
 * Holds a segment's code and title; code defaults to an empty string, title must always be given.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading from the two constructor properties, and the
 * constant -1 goes to BaseViewModel.
 */
@Parcelize
data class SegmentUIModel(
    val code: String = "",
    val title: String
) : BaseViewModel(-1)
