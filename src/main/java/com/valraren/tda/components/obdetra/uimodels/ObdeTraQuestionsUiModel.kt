/*
 * Questions UI model that carries a question and its description. It is parcelled by hand rather
 * than with @Parcelize.
 */
package com.valraren.tda.components.obdetra.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel

data class ObdeTraQuestionsUiModel(
    override val modelType: Int = MODEL_TYPE_QUESTIONS,
    val question: String,
    val questionDescription:String
): ObdeTraBaseUiModel(), Parcelable {

    /**
     * Writes the type, then the question, then the description; createFromParcel reads them in
     * this same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(modelType)
        parcel.writeString(question)
        parcel.writeString(questionDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as this class's creator.
     */
    companion object CREATOR : Parcelable.Creator<ObdeTraQuestionsUiModel> {
        /**
         * Only the default for modelType; a copy read from a parcel keeps the type that was
         * written.
         */
        const val MODEL_TYPE_QUESTIONS = 4

        /**
         * A null string read back becomes empty, so neither text field is ever null after
         * unparcelling.
         */
        override fun createFromParcel(parcel: Parcel): ObdeTraQuestionsUiModel {
            return ObdeTraQuestionsUiModel(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: ""
            )
        }

        override fun newArray(size: Int): Array<ObdeTraQuestionsUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
