/*
 * Describes a list item for a social login option. Its view type comes from the constructor as
 * modelType rather than being fixed, and its title can be given as a string resource id, as text,
 * or both. Equality, hash and the parcel form all use titleId, modelType, title and padding, in
 * that order.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

class AuthSocialLoginUiModel(
    @StringRes val titleId: Int,
    override val modelType: Int,
    val title: String,
    val padding: TitleViewModel.Padding
) : BaseViewModel() {

    /**
     * This constructor is for resource-only titles; it sets title to an empty string so the
     * non-null title read in CREATOR still succeeds.
     */
    constructor(
        titleId: Int,
        modelType: Int,
        padding: TitleViewModel.Padding
    ) : this(titleId, modelType, "", padding)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthSocialLoginUiModel) return false

        if (titleId != other.titleId) return false
        if (modelType != other.modelType) return false
        if (title != other.title) return false
        if (padding != other.padding) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from titleId directly, since an Int is its own hash, then folds in the
        // remaining fields with 31, matching equals.
        var result = titleId
        result = 31 * result + modelType
        result = 31 * result + title.hashCode()
        result = 31 * result + padding.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthSocialLoginUiModel(titleId=$titleId, modelType=$modelType, title=$title, padding=$padding)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleId)
        parcel.writeInt(modelType)
        parcel.writeString(title)
        parcel.writeParcelable(padding, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AuthSocialLoginUiModel> = object : Parcelable.Creator<AuthSocialLoginUiModel> {
            override fun createFromParcel(parcel: Parcel): AuthSocialLoginUiModel {
                // Reads must mirror writeToParcel's order; the assertions on title and padding
                // hold for parcels that method produced.
                return AuthSocialLoginUiModel(
                    titleId = parcel.readInt(),
                    modelType = parcel.readInt(),
                    title = parcel.readString()!!,
                    padding = parcel.readParcelable(AuthSocialLoginUiModel::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AuthSocialLoginUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
