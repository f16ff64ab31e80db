/*
 * A parcelable avatar state with initials, image URL, an editable flag and a button title.
 * `@Parcelize` generates its parcel code.
 */
package com.valraren.tda.components.account.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileAvatarUIModel(
    val profileInitials: String? = null,
    val profileImageUrl: String? = null,
    val isAvatarEditable: Boolean = false,
    val editAvatarCtaTitle: String? = null,
) : BaseViewModel(2)
