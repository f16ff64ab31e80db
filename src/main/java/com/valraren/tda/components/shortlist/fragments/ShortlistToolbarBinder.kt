/*
 * Lets other code configure the shortlist toolbar and its delete confirmation on whichever screen
 * implements it, such as the tabs fragment.
 */
package com.valraren.tda.components.shortlist.fragments

import com.valraren.tda.components.shortlist.models.ShortlistDeleteConfirmationModel
import com.valraren.tda.components.shortlist.models.ShortlistToolbarModel

interface ShortlistToolbarBinder {
    fun bindToolbar(
        toolbarModel: ShortlistToolbarModel,
        deleteConfirmationModel: ShortlistDeleteConfirmationModel
    )
}
