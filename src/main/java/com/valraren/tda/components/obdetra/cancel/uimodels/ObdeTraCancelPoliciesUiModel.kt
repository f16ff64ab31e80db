/*
 * List of styled policy texts for the cancel screen, written to a Parcel as a count followed by
 * one parcelable per policy. CREATOR reverses that layout: the view type, then the size, then that
 * many entries, which it rebuilds into a list.
 */
package com.valraren.tda.components.obdetra.cancel.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.spans.ParcelableSpannableString
import com.valraren.tda.components.obdetra.uimodels.base.ObdeTraBaseUiModel

data class ObdeTraCancelPoliciesUiModel constructor(
    override val modelType: Int,
    val policies: List<ParcelableSpannableString>
) : ObdeTraBaseUiModel(), Parcelable {

    /**
     * Builds a policies model with view type 1.
     */
    constructor(policies: List<ParcelableSpannableString>) : this(1, policies)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(modelType)
        // The count goes first because the reader needs it to know how many parcelables follow.
        // For example, two policies are written as int 1, int 2, then two entries.
        out.writeInt(policies.size)
        for (policy in policies) {
            out.writeParcelable(policy, flags)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObdeTraCancelPoliciesUiModel> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                val modelType = readInt()
                val size = readInt()
                // Sized up front to the stored count; when the count is 0 the loop is skipped and
                // the list stays empty.
                val policies = ArrayList<ParcelableSpannableString>(size)
                for (i in 0 until size) {
                    policies.add(
                        readParcelable<ParcelableSpannableString>(
                            ObdeTraCancelPoliciesUiModel::class.java.classLoader
                        )!!
                    )
                }
                ObdeTraCancelPoliciesUiModel(
                    modelType = modelType,
                    policies = policies
                )
            }

            override fun newArray(size: Int) =
                arrayOfNulls<ObdeTraCancelPoliciesUiModel>(size)

        }
    }
}
