/*
 * Wraps required generic content as a BaseExcursionsModel whose modelType defaults to 2, unlike
 * the 8 and 9 defaults of the collection models.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.landetec.ui.viewmodels.GenericContentUIModel

import kotlinx.parcelize.Parcelize

@Parcelize
data class WhatIncludedUIModel(
    val content: GenericContentUIModel,
    override val modelType: Int = 2
) : BaseExcursionsModel()
