package com.valraren.tda.landetec.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * UI model representing a contact with type, name, and value.
 *
 * @property contactType Type of the contact.
 * @property contactName Display name of the contact.
 * @property contactValue Value of the contact.
 */
@StabilityInferred(parameters = 0)
class ContactUiModel : BaseViewModel {

    val contactType: Int
    val contactName: String
    val contactValue: String

    constructor(
        contactType: Int,
        contactName: String,
        contactValue: String
    ) : super(10038) {
        this.contactType = contactType
        this.contactName = contactName
        this.contactValue = contactValue
    }

    /**
     * Secondary constructor for creating an instance from a [Parcel].
     *
     * @param parcel The parcel to read data from.
     */
    constructor(parcel: Parcel) : super(parcel) {
        contactType = parcel.readInt()
        // The properties are non-null, so a null string read from the parcel becomes an empty
        // string instead of failing.
        contactName = parcel.readString().orEmpty()
        contactValue = parcel.readString().orEmpty()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactUiModel> {
            override fun createFromParcel(parcel: Parcel) = ContactUiModel(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ContactUiModel>(size)
        }
    }

    /**
     * Writes the data to the provided [Parcel].
     *
     * @param dest The parcel to write data to.
     * @param flags Flags for writing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags) // Ensure base class properties are written
        // Written after the base fields in the order contactType, contactName, contactValue. The
        // Parcel constructor reads them back in that same order.
        dest.writeInt(contactType)
        dest.writeString(contactName)
        dest.writeString(contactValue)
    }

    /**
     * Returns the hash code for this object.
     */
    override fun hashCode(): Int {
        // Starts from the base hash because equals also requires super.equals. This keeps equal
        // objects with equal hashes.
        var result = super.hashCode()
        result = 31 * result + contactType
        result = 31 * result + contactName.hashCode()
        result = 31 * result + contactValue.hashCode()
        return result
    }

    /**
     * Checks if this object is equal to another object.
     *
     * @param other The other object to compare with.
     * @return True if both objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUiModel) return false
        if (!super.equals(other)) return false

        return contactType == other.contactType &&
                contactName == other.contactName &&
                contactValue == other.contactValue
    }

    /**
     * Returns a string representation of this object.
     *
     * @return A string representation.
     */
    override fun toString(): String {
        // Only the contact fields are shown; base class state is left out.
        return "ContactUiModel(contactType=$contactType, contactName='$contactName', contactValue='$contactValue')"
    }
}
