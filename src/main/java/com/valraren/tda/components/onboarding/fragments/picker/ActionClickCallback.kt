/*
 * Acts as a function object that, when invoked, reports its action type to the owner's current
 * parent listener, or does nothing if that listener is null.
 */
package com.valraren.tda.components.onboarding.fragments.picker

import com.valraren.tda.components.onboarding.adapters.uimodels.ActionButtonUiModel

internal class ActionClickCallback(
    val owner: BasePickerFragment,
    val actionType: ActionButtonUiModel.ActionType
) : () -> Unit {

    override fun invoke() {
        owner.parentListener?.onActionClicked(actionType)
    }

}
