/*
 * Holds a button's label and action type and writes both to a Parcel as two strings: the label
 * first, then the enum constant's name. The Parcel constructor reads them back in the same order.
 */
package com.valraren.tda.components.onboarding.adapters.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

data class ActionButtonUiModel(
    val actionBtnLabel: String,
    val actionBtnType: ActionType
) : BaseViewModel(), Parcelable {

    /**
     * A null string fails the !! check, and valueOf throws if the stored name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        ActionButtonUiModel.ActionType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionBtnLabel)
        // Writes the name, not rawValue, because the reader rebuilds the constant with valueOf.
        parcel.writeString(actionBtnType.name)
    }

    enum class ActionType(val rawValue: String) {
        CONTINUE_ACTION("continueAction"),
        END_ACTION("endAction")
    }

    companion object CREATOR : Parcelable.Creator<ActionButtonUiModel> {
        override fun createFromParcel(parcel: Parcel): ActionButtonUiModel {
            return ActionButtonUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ActionButtonUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
