package com.valraren.tda.components.fields.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import app.annotations3.ClassMarker
import com.valraren.tda.R
import com.valraren.tda.landetec.ui.viewmodels.TitleViewModel

/**
 * Model class used to display a title text
 *
 * @param title the title text
 * @param itemPadding padding values for the view
 * @param key the field key
 * @param style text appearance id (R.style.Style)
 */
@ClassMarker
@Suppress("MagicNumber", "MagicNumberWarn")
data class TitleFieldUIModel(
    override val title: String = "",
    override val itemPadding: TitleViewModel.Padding? = null,
    override val type: Int = 0,
    override val key: String = "",
    @StyleRes val style: Int = R.style.NewBoldHeadline20Black
) : BaseFieldUIModel(
    key = key,
    itemPadding = itemPadding,
    type = type,
    title = title
) {

    /**
     * This model has no modifiedAt, so the argument is ignored and an unchanged copy is returned.
     */
    override fun clone(modifiedAt: Long?): TitleFieldUIModel = copy()

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in CREATOR exactly: title, padding, type, key, style
     * id. Reordering or adding a field on one side only corrupts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeParcelable(itemPadding, flags)
        out.writeInt(type)
        out.writeString(key)
        out.writeInt(style)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TitleFieldUIModel> = object : Parcelable.Creator<TitleFieldUIModel> {
            // The `!!` holds because title and key are non-null properties and are always written
            // as strings.
            override fun createFromParcel(parcel: Parcel) = TitleFieldUIModel(
                parcel.readString()!!,
                parcel.readParcelable(TitleFieldUIModel::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<TitleFieldUIModel?> = arrayOfNulls(size)
        }

        /**
         * Create an object that displays a non editable label (title)
         *
         * @param key the field key
         * @param title the title value to display
         */
        fun nonEditableField(
            key: String,
            title: String
        ) = TitleFieldUIModel(
            key = key,
            title = title,
            type = 8,
            style = R.style.Title20Black
        )
    }
}
