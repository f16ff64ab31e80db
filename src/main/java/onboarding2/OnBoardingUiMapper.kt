/*
 * Turns an onboarding page response into a picker page UI model, resolving the title, subtitle,
 * option names and button title through the StringProvider; createPickerPage delegates the button
 * to createActionButton.
 */
package onboarding2

import com.valraren.core.resources.StringProvider
import com.valraren.network.models.response.onboarding.OnBoardingPage
import com.valraren.tda.components.onboarding.adapters.uimodels.ActionButtonUiModel
import com.valraren.tda.components.onboarding.adapters.uimodels.OnBoardingPickerPageUiModel

class OnBoardingUiMapper(val stringProvider: StringProvider) {

    /**
     * Options become a map from code to resolved name; null options give an empty map, and a
     * repeated code keeps its last name.
     */
    fun createPickerPage(page: OnBoardingPage, modelType: Int) =
        OnBoardingPickerPageUiModel(
            modelType = modelType,
            title = stringProvider.getString(page.title),
            subtitle = stringProvider.getString(page.subtitle),
            options = (page.options?.map { it.code to stringProvider.getString(it.name) })?.toMap() ?: emptyMap(),
            actionButtonUiModel = createActionButton(page),
            weight = page.weight
        )

    /**
     * Returns null when the page has no button; any action other than END_ACTION's rawValue, null
     * included, becomes CONTINUE_ACTION.
     */
    fun createActionButton(page: OnBoardingPage): ActionButtonUiModel? =
        page.onBoardingButton?.let { button ->
            ActionButtonUiModel(
                actionBtnLabel = stringProvider.getString(button.title),
                actionBtnType = if(button.action == ActionButtonUiModel.ActionType.END_ACTION.rawValue) {
                    ActionButtonUiModel.ActionType.END_ACTION
                } else {
                    ActionButtonUiModel.ActionType.CONTINUE_ACTION
                }
            )
        }
}
