/*
 * Holds a chat entry with response-time text and a sent string, always as model type 6. It parcels
 * just the two strings in order, and equality uses only them.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TdaChatResponseTimeUiModel : BaseTdaChatUiModel {

    val message: String

    val sent: String

    constructor() : this("", "")

    constructor(message: String, sent: String) : super(
        modelType = 6
    ) {
        this.message = message
        this.sent = sent
    }

    /**
     * The reads follow writeToParcel's order, message then sent, because the arguments are
     * evaluated left to right. The base id becomes -1.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readString().orEmpty()
    )

    override fun toString(): String =
        "TdaChatResponseTimeUiModel(message=$message, sent=$sent)"

    /**
     * Base fields are not written, which matches the parcel constructor, since it reads only these
     * two strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
        parcel.writeString(sent)
    }

    companion object CREATOR : Parcelable.Creator<TdaChatResponseTimeUiModel> {
        override fun createFromParcel(parcel: Parcel) =
            TdaChatResponseTimeUiModel(parcel)

        override fun newArray(size: Int) =
            arrayOfNulls<TdaChatResponseTimeUiModel>(size)
    }

    /**
     * Base state is left out of the comparison, and hashCode below uses the same two fields, so
     * the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdaChatResponseTimeUiModel) return false

        return message == other.message &&
            sent == other.sent
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + sent.hashCode()
        return result
    }
}
