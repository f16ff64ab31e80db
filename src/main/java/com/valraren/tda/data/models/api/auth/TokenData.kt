/*
 * Holds a token identifier with string parameters and an mw token with an optional expiry, mapped
 * to JSON by field name and passed between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must use the same field order: identifier, parameter count and
 * key/value pairs, mwToken, then a presence flag followed by the expiry only when it is set.
 * toString prints the identifier, parameters and mwToken but leaves out the expiry.
 */
package com.valraren.tda.data.models.api.auth

import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import app.annotations3.ClassMarker

import com.google.gson.annotations.SerializedName

/**
 * Contains information about the token: the identifier with its params and the mw token with its expiry
 */
@ClassMarker
@StabilityInferred(parameters = 0)
data class TokenData(
    @SerializedName(value = "identifier") val identifier: String = "",
    @SerializedName(value = "params") val params: MutableMap<String, String> = HashMap(),
    @SerializedName(value = "mwToken") var mwToken: String = "",
    @SerializedName(value = "mwTokenExpiry") var mwTokenExpiry: Long? = null
) : Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        // The count is written before the pairs so the reader knows how many key/value strings to
        // read back.
        parcel.writeInt(params.size)
        for ((key, value) in params) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeString(mwToken)
        // A flag marks whether a long follows: 0 means no expiry and nothing more is written, and
        // 1 means the expiry long comes next.
        if (mwTokenExpiry == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(mwTokenExpiry!!)
        }
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("Identifier: ")
            append(identifier)
            append("\n")
            params.forEach { (k, v) ->
                append("param: ")
                append(k)
                append(" : ")
                append(v)
                append("\n")
            }
            append("MwToken: ")
            append(mwToken)
            append("\n")
        }.toString()
    }

    class Creator : Parcelable.Creator<TokenData> {
        override fun createFromParcel(parcel: Parcel): TokenData {
            val identifier = parcel.readString()!!
            val paramsSize = parcel.readInt()
            // LinkedHashMap keeps the pairs in the order they were written, and null keys or
            // values read back as empty strings.
            val params = LinkedHashMap<String, String>(paramsSize)
            repeat(paramsSize) {
                val key = parcel.readString().orEmpty()
                val value = parcel.readString().orEmpty()
                params[key] = value
            }
            val mwToken = parcel.readString()!!
            // Any non-zero flag counts as present, matching the 1 written above.
            val hasMwTokenExpiry = parcel.readInt() != 0
            val mwTokenExpiry = if (hasMwTokenExpiry) parcel.readLong() else null
            return TokenData(
                identifier = identifier,
                params = params,
                mwToken = mwToken,
                mwTokenExpiry = mwTokenExpiry
            )
        }

        override fun newArray(size: Int): Array<TokenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenData> = Creator()
    }
}
