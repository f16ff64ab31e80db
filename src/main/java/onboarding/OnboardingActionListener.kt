/*
 * Callback for onboarding action-button clicks and for cancelling onboarding.
 */
package onboarding

import com.valraren.tda.components.onboarding.adapters.uimodels.ActionButtonUiModel

interface OnboardingActionListener {
    fun onActionClicked(actionType: ActionButtonUiModel.ActionType)

    fun onCancel()
}
