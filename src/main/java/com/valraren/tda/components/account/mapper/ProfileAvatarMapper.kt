/*
 * Builds the profile avatar model from user details: uppercase initials, the photo URL, the
 * editable flag passed through unchanged, and the change-picture call-to-action text from
 * resources.
 */
package com.valraren.tda.components.account.mapper

import app.locale4.LocaleManager
import com.valraren.authentication.model.success.UserDetails
import com.valraren.core.resources.StringProvider
import com.valraren.tda.R
import com.valraren.tda.components.account.viewmodels.ProfileAvatarUIModel

class ProfileAvatarMapper(
    private val localeProvider: LocaleManager,
    private val stringProvider: StringProvider
) {

    fun buildAvatar(
        userDetails: UserDetails,
        isAvatarEditable: Boolean
    ): ProfileAvatarUIModel {
        // An empty name or surname contributes nothing, so "anna" and "" give "A". Uppercasing
        // uses the current locale from LocaleManager, which matters for letters whose case mapping
        // differs by locale.
        val nameInitial = userDetails.name.firstOrNull() ?: ""
        val surnameInitial = userDetails.surname.firstOrNull() ?: ""
        val initials = "$nameInitial$surnameInitial"
            .uppercase(localeProvider.getCurrentLocale())
        val imageUrl = userDetails.photoUrl
        val ctaText =
            stringProvider.getString(R.string.customer_account_change_picture_cta)

        return ProfileAvatarUIModel(
            profileInitials = initials,
            profileImageUrl = imageUrl,
            isAvatarEditable = isAvatarEditable,
            editAvatarCtaTitle = ctaText
        )
    }
}
