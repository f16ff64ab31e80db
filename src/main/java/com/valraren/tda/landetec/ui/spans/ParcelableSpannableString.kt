/*
 * Lets a SpannableString travel in a Parcel by writing and reading it through the TextUtils
 * CharSequence format, which carries the text together with its parcelable spans.
 */
package com.valraren.tda.landetec.ui.spans

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils

data class ParcelableSpannableString(val spannableText: SpannableString?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ParcelableSpannableString> {
        override fun createFromParcel(parcel: Parcel): ParcelableSpannableString {
            val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
            // If the parcel holds no text or another CharSequence type, the safe cast gives null
            // instead of throwing.
            return ParcelableSpannableString(text as? SpannableString)
        }

        override fun newArray(size: Int): Array<ParcelableSpannableString?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        TextUtils.writeToParcel(spannableText, parcel, flags)
    }

    override fun describeContents(): Int = 0
}
