/*
 * Adapts guide row models to BaseViewModel. Each constructor passes on a row type, the hashCode of
 * dataId (null when dataId is null), groupId and dataId itself.
 */
package com.valraren.tda.components.guides.uimodels.guides.base

import android.os.Parcel

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel

abstract class GuidesBaseUiModel : BaseViewModel {

    constructor(
        type: Int,
        dataId: String? = "",
        groupId: Int? = -1
    ) : super(
        type,
        dataId?.hashCode(),
        groupId,
        dataId
    )

    /**
     * Sets the row type to 4.
     */
    constructor(
        dataId: String?,
        groupId: Int?
    ) : super(
        4,
        dataId?.hashCode(),
        groupId,
        dataId
    )

    constructor(parcel: Parcel) : super(parcel)
}
