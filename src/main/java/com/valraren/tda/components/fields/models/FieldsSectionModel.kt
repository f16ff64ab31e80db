/*
 * Wraps a FieldsSection with two optional strings so it can travel in a Parcel. The section itself
 * goes through Java serialization, and the strings are written after it in the order that
 * createFromParcel reads them back.
 */
package com.valraren.tda.components.fields.models

import android.os.Parcel
import android.os.Parcelable

data class FieldsSectionModel(
    val fieldsSection: FieldsSection,
    val objectName: String? = null,
    val fieldWrapperId: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Java serialization: the concrete FieldsSection and its fields must be serializable, or
        // this call fails.
        dest.writeSerializable(fieldsSection)
        dest.writeString(objectName)
        dest.writeString(fieldWrapperId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FieldsSectionModel> {

            override fun createFromParcel(parcel: Parcel): FieldsSectionModel {
                return FieldsSectionModel(
                    parcel.readSerializable() as FieldsSection,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FieldsSectionModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
