/*
 * Holds one background image entry for the authentication launcher, identified only by its
 * drawable resource id and passing type 1 to BaseViewModel. Its span overrides give 0.5 on phones
 * and 0.33 on tablets in both orientations.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

class AuthenticationLauncherBackgroundItemUiModel(
    @DrawableRes val icon: Int
) : BaseViewModel(
    1
) {

    override val phoneSpan: Float = 0.5f

    override val tabletPortraitSpan: Float = 0.33f

    override val tabletLandscapeSpan: Float = 0.33f

    override fun toString(): String {
        return "AuthenticationLauncherBackgroundItemUiModel(icon=$icon)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthenticationLauncherBackgroundItemUiModel) return false

        if (icon != other.icon) return false

        return true
    }

    /**
     * The hash is the resource id itself, matching equals, which compares icon alone; parcelling
     * likewise writes and reads just that one Int.
     */
    override fun hashCode(): Int {
        return icon
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticationLauncherBackgroundItemUiModel> =
            object : Parcelable.Creator<AuthenticationLauncherBackgroundItemUiModel> {
                override fun createFromParcel(parcel: Parcel): AuthenticationLauncherBackgroundItemUiModel {
                    return AuthenticationLauncherBackgroundItemUiModel(parcel.readInt())
                }

                override fun newArray(size: Int): Array<AuthenticationLauncherBackgroundItemUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
