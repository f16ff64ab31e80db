/*
 * Document attachment model that passes type number 2 to its base and can be packed into an
 * Android Parcel and rebuilt from one. writeToParcel and ComplaintUploadDocumentCreator must keep
 * the same field order, because Parcel values are read back by position. Status changes go through
 * copyWithStatus, which yields a new instance.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker

@ClassMarker
data class ComplaintUploadDocumentUiModel(
    override val uri: Uri = Uri.EMPTY,
    override val mimeType: String = "",
    override val name: String = "",
    override val extension: String = "",
    override val fileStatus: BaseComplaintsUploadUiModel.UploadFileStatus = BaseComplaintsUploadUiModel.UploadFileStatus.LOADING,
    override val uploadKey: String? = null
) : BaseComplaintsUploadUiModel(2, uri, mimeType, name, extension, fileStatus, uploadKey) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintUploadDocumentUiModel> = ComplaintUploadDocumentCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The data class copy keeps the Uri and name details and replaces only the status and key.
     */
    override fun copyWithStatus(fileStatus: UploadFileStatus, uploadKey: String?): BaseComplaintsUploadUiModel {
        return copy(fileStatus = fileStatus, uploadKey = uploadKey)
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeParcelable(uri, flag)
        out.writeString(mimeType)
        out.writeString(name)
        out.writeString(extension)
        // Status travels as its enum name, and the creator's valueOf throws
        // IllegalArgumentException on a name that no constant has.
        out.writeString(fileStatus.name)
        out.writeString(uploadKey)
    }

    class ComplaintUploadDocumentCreator : Parcelable.Creator<ComplaintUploadDocumentUiModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintUploadDocumentUiModel {
            // Reads fields in write order; the !! calls throw if the Uri or any string other than
            // uploadKey comes back null.
            return ComplaintUploadDocumentUiModel(
                parcel.readParcelable<Uri>(ComplaintUploadDocumentUiModel::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                BaseComplaintsUploadUiModel.UploadFileStatus.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ComplaintUploadDocumentUiModel?> {
            return Array(size){null}
        }
    }
}
