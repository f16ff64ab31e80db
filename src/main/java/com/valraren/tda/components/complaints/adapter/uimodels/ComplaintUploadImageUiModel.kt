/*
 * Image attachment model that passes type number 1 to its base and adds an isResizedImage flag. It
 * writes itself into an Android Parcel field by field, and ComplaintUploadImageCreator reads the
 * values back in the same order. Any field added to one side must be added at the same position on
 * the other.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ComplaintUploadImageUiModel(
    override val uri: Uri,
    override val mimeType: String,
    override val name: String,
    override val extension: String,
    override val fileStatus: BaseComplaintsUploadUiModel.UploadFileStatus,
    override val uploadKey: String?,
    val isResizedImage: Boolean
): BaseComplaintsUploadUiModel(1, uri, mimeType, name, extension, fileStatus, uploadKey) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintUploadImageUiModel> = ComplaintUploadImageCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The copy keeps isResizedImage as well as the Uri and name details.
     */
    override fun copyWithStatus(fileStatus: UploadFileStatus, uploadKey: String?): BaseComplaintsUploadUiModel {
        return copy(fileStatus = fileStatus, uploadKey = uploadKey)
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(uri, flag)
        out.writeString(mimeType)
        out.writeString(name)
        out.writeString(extension)
        out.writeString(fileStatus.name)
        out.writeString(uploadKey)
        // The flag goes out as an int, 1 for true and 0 for false; reading treats any nonzero
        // value as true.
        out.writeInt(if (isResizedImage) 1 else 0)
    }

    class ComplaintUploadImageCreator : Parcelable.Creator<ComplaintUploadImageUiModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintUploadImageUiModel {
            return ComplaintUploadImageUiModel(
                parcel.readParcelable<Uri>(ComplaintUploadImageUiModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                BaseComplaintsUploadUiModel.UploadFileStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns the requested number of null slots, so newArray(3) gives [null, null, null].
         */
        override fun newArray(size: Int): Array<ComplaintUploadImageUiModel?> {
            return Array(size){null}
        }
    }
}
