/*
 * Parcelable model for the Contact Us screen that hands title, subtitle, icon and background
 * images to HeaderContainer.
 */
package com.valraren.tda.components.contacts.uimodels.containers

import androidx.annotation.DrawableRes
import com.valraren.tda.landetec.ui.containers.HeaderContainer
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.CarouselImageViewModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, and list is kept only here
 * rather than passed to HeaderContainer.
 */
@Parcelize
data class ContactUsContainer(
    override val title: String,
    val subtitle: String,
    @DrawableRes
    val icon: Int,
    val backgroundImageList: List<CarouselImageViewModel>,
    val list: List<BaseViewModel>
) : HeaderContainer(title = title, subTitle = subtitle, iconRes = icon, carouselImages = backgroundImageList)
