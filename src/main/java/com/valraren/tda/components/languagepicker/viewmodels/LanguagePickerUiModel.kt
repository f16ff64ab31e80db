package com.valraren.tda.components.languagepicker.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.annotations3.ClassMarker
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

/**
 * to select language of application.
 * @param descriptions a list of language string to show in description tiles
 * @param languages a list of language string to show in title
 * @param contentCodes a list of country and language codes of the supported locales
 * @param checkedIndex index of the checked radio button
 */
@ClassMarker
data class LanguagePickerUiModel(
    val descriptions: List<String>,
    val languages: List<String>,
    val contentCodes: List<String>,
    var checkedIndex: Int
) : BaseViewModel(modelType = TYPE) {

    /**
     * Empty lists with index 0, so the index points at no entry until real data is supplied.
     */
    constructor() : this(listOf(), listOf(), listOf(), 0)

    /**
     * Field order must match createFromParcel: three string lists, then checkedIndex. Changing one
     * side alone misreads the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(descriptions)
        parcel.writeStringList(languages)
        parcel.writeStringList(contentCodes)
        parcel.writeInt(checkedIndex)
    }

    companion object {
        const val TYPE = 1
        @JvmField
        val CREATOR: Parcelable.Creator<LanguagePickerUiModel> = object : Parcelable.Creator<LanguagePickerUiModel> {
            // Reads fields in the same order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): LanguagePickerUiModel {
                return LanguagePickerUiModel(
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.readInt()
                )
            }

            override fun newArray(size: Int): Array<LanguagePickerUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
