/*
 * Carries an auth error, success or info message with its title, text and call to action, and
 * makes it Parcelable. Every instance passes the same fixed id to AuthBaseUiModel, so ids cannot
 * tell two of these models apart.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable

// Every error model is given the same fixed id
data class AuthErrorUiModel(
    val titleId: Int = -1,
    val messageId: Int = -1,
    val type: String = "",
    val title: String = "",
    val message: String = "",
    val ctaTitle: String = "",
    val ctaType: String? = null,
    val ctaUrl: String = "",
    override val modelType: Int = 1
) : AuthBaseUiModel(1241233123) {
    companion object {
        /**
         * These are the values defined here for type.
         */
        const val ERROR = "error"
        const val SUCCESS = "success"
        const val INFO = "info"

        @JvmField
        val CREATOR: Parcelable.Creator<AuthErrorUiModel> = object : Parcelable.Creator<AuthErrorUiModel> {
            // The values are read in the order writeToParcel writes them. The strings other than
            // ctaType are non-null here, so their !! reads expect a written value, while ctaType
            // may read back as null.
            override fun createFromParcel(parcel: Parcel): AuthErrorUiModel {
                return AuthErrorUiModel(
                    titleId = parcel.readInt(),
                    messageId = parcel.readInt(),
                    type = parcel.readString()!!,
                    title = parcel.readString()!!,
                    message = parcel.readString()!!,
                    ctaTitle = parcel.readString()!!,
                    ctaType = parcel.readString(),
                    ctaUrl = parcel.readString()!!,
                    modelType = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AuthErrorUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: two ints, six strings, then modelType.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(titleId)
        out.writeInt(messageId)
        out.writeString(type)
        out.writeString(title)
        out.writeString(message)
        out.writeString(ctaTitle)
        out.writeString(ctaType)
        out.writeString(ctaUrl)
        out.writeInt(modelType)
    }
}
