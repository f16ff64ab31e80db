/*
 * Two observers that push view model updates into an item edit fragment: one fills the form from a
 * loaded item, the other passes form actions on to the fragment's navigation handler.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item.operations

import androidx.lifecycle.Observer
import com.sydalio.android.Sydalio
import com.valraren.tda.data.models.checklist.ChecklistItem
import app.cta.CtaAction

internal class ChecklistItemObserver(val fragment: EditChecklistItemFragment) :
    Observer<ChecklistItem?> {
    override fun onChanged(item: ChecklistItem?) {
        // Only empty fields are filled, so typed or restored text survives; a null item yields
        // empty strings.
        if (fragment.titleInput.text.isNullOrEmpty()) {
            Sydalio.setText2(fragment.titleInput, item?.name ?: "")
        }
        if (fragment.descriptionInput.text.isNullOrEmpty()) {
            Sydalio.setText2(fragment.descriptionInput, item?.description ?: "")
        }

        // Refreshes the save entry after filling.
        fragment.updateSaveButton(
            fragment.titleInput.text.toString(),
            fragment.descriptionInput.text.toString()
        )
    }
}

internal class FormActionObserver(val fragment: EditChecklistItemFragment) :
    Observer<CtaAction?> {
    override fun onChanged(action: CtaAction?) {
        if (action != null) {
            fragment.helper.handleAction(action)
        }
    }
}
