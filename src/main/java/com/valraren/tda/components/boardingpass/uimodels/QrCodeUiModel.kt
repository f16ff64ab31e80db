/*
 * Holds a boarding pass's QR image, its JWT string, a disclaimer and an optional banner as one
 * list item, and writes them to and reads them from a Parcel by hand. The four-argument
 * constructor fixes modelType at 3. The value is still written and read back, so an instance built
 * with the full constructor keeps the type it was given.
 */
package com.valraren.tda.components.boardingpass.uimodels

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class QrCodeUiModel(
    val qrCodeImage: Bitmap?,
    val boardingPassJWT: String?,
    val outScopeDisclaimer: String,
    val banner: String?,
    override val modelType: Int
) : BaseBoardingPassUiModel() {

    constructor(
        qrCodeImage: Bitmap?,
        boardingPassJWT: String?,
        outScopeDisclaimer: String,
        banner: String?
    ) : this(
        qrCodeImage = qrCodeImage,
        boardingPassJWT = boardingPassJWT,
        outScopeDisclaimer = outScopeDisclaimer,
        banner = banner,
        modelType = 3
    )

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, i: Int) {
        // writeParcelable records the bitmap's class along with its data, so reading it back needs
        // a class loader. A null image is written as a null marker and comes back as null.
        out.writeParcelable(qrCodeImage, i)
        out.writeString(boardingPassJWT)
        out.writeString(outScopeDisclaimer)
        out.writeString(banner)
        out.writeInt(modelType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QrCodeUiModel> = QrCodeParcelCreator()
    }

    class QrCodeParcelCreator: Parcelable.Creator<QrCodeUiModel> {
        override fun createFromParcel(parcel: Parcel) = QrCodeUiModel(
                qrCodeImage = parcel.readParcelable(QrCodeUiModel::class.java.classLoader),
                boardingPassJWT = parcel.readString(),
                outScopeDisclaimer = parcel.readString()!!,
                banner = parcel.readString(),
                modelType = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<QrCodeUiModel?>(size)

    }
}
