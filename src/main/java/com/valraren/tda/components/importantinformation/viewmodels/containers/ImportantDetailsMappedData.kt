/*
 * Parcelable header data for an important-details screen: the title id, subtitle and carousel
 * images are passed up to HeaderContainer, and the list of BaseViewModel items is kept beside
 * them.
 */
package com.valraren.tda.components.importantinformation.viewmodels.containers

import com.valraren.tda.landetec.ui.containers.HeaderContainer
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import kotlinx.parcelize.Parcelize

@Parcelize

data class ImportantDetailsMappedData(

    val titleId : Int,

    override val subTitle : String,

    val backgroundImages : List<CarouselImageViewModel>,

    val country : List<BaseViewModel>

) : HeaderContainer(
    title = subTitle,
    headerId = titleId,
    carouselImages = backgroundImages
)
