/*
 * Parcelable list item for a country header, whose id is the hash of the country id and whose data
 * id is the country id itself.
 */
package com.valraren.tda.components.importantinformation.viewmodels

import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import kotlinx.parcelize.Parcelize

@Parcelize

class ImportantInfoHeaderUIModel(

    val countryId: String,

    val title: String,

    override val groupId: Int?

) : BaseViewModel(

    0,

    id = countryId.hashCode(),

    groupId = groupId,

    dataId = countryId

)
