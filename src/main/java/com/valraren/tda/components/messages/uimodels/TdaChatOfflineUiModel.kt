/*
 * Describes the offline chat entry with title, message, action text and SMS text, always as model
 * type 5. It is parcelled as exactly these four strings in a fixed order. equals and hashCode use
 * only these strings and ignore base state.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TdaChatOfflineUiModel : BaseTdaChatUiModel {

    val title: String

    val message: String

    val actionText: String

    val smsMessage: String

    /**
     * The no-argument form gives four empty strings.
     */
    constructor() : this("", "", "", "")

    constructor(title: String, message: String, actionText: String, smsMessage: String) : super(
        modelType = 5
    ) {
        this.title = title
        this.message = message
        this.actionText = actionText
        this.smsMessage = smsMessage
    }

    /**
     * Kotlin evaluates the arguments left to right, so the reads follow the write order in
     * writeToParcel. The model comes back as type 5 with the base id -1.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readString().orEmpty()
    )

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + actionText.hashCode()
        result = 31 * result + smsMessage.hashCode()
        return result
    }

    override fun toString(): String =
        "TdaChatOfflineUiModel(title=$title, message=$message, actionText=$actionText, " +
            "smsMessage=$smsMessage)"

    /**
     * super.writeToParcel is not called, so only these four strings are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(actionText)
        parcel.writeString(smsMessage)
    }

    companion object CREATOR : Parcelable.Creator<TdaChatOfflineUiModel> {
        override fun createFromParcel(parcel: Parcel) =
            TdaChatOfflineUiModel(parcel)

        override fun newArray(size: Int) =
            arrayOfNulls<TdaChatOfflineUiModel>(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdaChatOfflineUiModel) return false

        if (title != other.title) return false
        if (message != other.message) return false
        if (actionText != other.actionText) return false
        if (smsMessage != other.smsMessage) return false

        return true
    }
}
