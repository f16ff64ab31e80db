/*
 * Holds one chat message for the UI and makes it Parcelable. The created Date is written as a
 * string in FORMAT_ZONE_TIMESTAMP and parsed back with the same format. equals and hashCode
 * include the BaseViewModel state through super, then every message field.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.valraren.utils.date.DateServiceLocator
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

@StabilityInferred(parameters = 0)
class TdaChatMessageUiModel : BaseTdaChatUiModel {

    val message: String

    val title: String

    val created: Date

    val formattedCreated: String

    /**
     * A null status is written to the parcel as 2, so after a round trip it comes back as 2, not
     * null.
     */
    var status: Int? = 2

    /**
     * Lazy, so the date service is fetched on first use, which is either the parcel constructor or
     * writeToParcel.
     */
    private val dateFormatter by lazy {
        DateServiceLocator.getDateService()
    }

    constructor(
        modelType: Int,
        message: String,
        created: Date,
        formattedCreated: String,
        title: String,
        id: Int,
        status: Int?,
    ) : super(modelType, id) {
        this.message = message
        this.created = created
        this.formattedCreated = formattedCreated
        this.title = title
        this.status = status
    }

    /**
     * The read order must match writeToParcel exactly: base fields, message, title, created
     * string, formattedCreated, then status.
     */
    constructor(parcel: Parcel) : super(parcel) {
        message = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        val createdString = parcel.readString()
        // A null or unparseable timestamp falls back to the current time, so the message gets a
        // fresh created value.
        created = dateFormatter.parseDateOrNull(
            createdString,
            TuiDateFormat.FORMAT_ZONE_TIMESTAMP
        ) ?: Date()
        formattedCreated = parcel.readString().orEmpty()
        status = parcel.readInt()
    }

    /**
     * Rebuilds through the main constructor; a null id becomes -1.
     */
    fun copy() = TdaChatMessageUiModel(
        modelType = modelType,
        message = message,
        created = created,
        formattedCreated = formattedCreated,
        title = title,
        id = id ?: -1,
        status = status
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdaChatMessageUiModel) return false
        if (!super.equals(other)) return false

        if (message != other.message) return false
        if (title != other.title) return false
        if (created != other.created) return false
        if (formattedCreated != other.formattedCreated) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + formattedCreated.hashCode()
        // A null status hashes as 0, the same as a status of 0.
        result = 31 * result + (status ?: 0)
        return result
    }

    override fun toString(): String =
        "TdaChatMessageUiModel(message='$message', title='$title', created=$created, " +
            "formattedCreated=$formattedCreated, status=$status)"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(message)
        parcel.writeString(title)
        parcel.writeString(
            dateFormatter.formatWithPattern(created, TuiDateFormat.FORMAT_ZONE_TIMESTAMP)
        )
        parcel.writeString(formattedCreated)
        parcel.writeInt(status ?: 2)
    }

    companion object CREATOR : Parcelable.Creator<TdaChatMessageUiModel> {
        override fun createFromParcel(parcel: Parcel): TdaChatMessageUiModel {
            return TdaChatMessageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TdaChatMessageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
