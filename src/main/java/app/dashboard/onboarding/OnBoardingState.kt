/*
 * Models the onboarding screens as a closed set of five states, each carrying one UI model, so a
 * when over them can be exhaustive.
 */
package app.dashboard.onboarding

import com.valraren.tda.components.cydatia.models.ui.onboarding.CydaTiaOnBoardingUiModel

/**
 * The open property lets each data class redeclare the model in its constructor, so it takes part
 * in equals, hashCode and copy.
 */
internal sealed class OnBoardingState(open val onBoardingUiModel: CydaTiaOnBoardingUiModel) {
    data class MapScreen(override val onBoardingUiModel: CydaTiaOnBoardingUiModel) :
        OnBoardingState(onBoardingUiModel)

    data class ChatScreen(override val onBoardingUiModel: CydaTiaOnBoardingUiModel) :
        OnBoardingState(onBoardingUiModel)

    data class NotificationScreen(override val onBoardingUiModel: CydaTiaOnBoardingUiModel) :
        OnBoardingState(onBoardingUiModel)

    data class FlightUpdatesScreen(override val onBoardingUiModel: CydaTiaOnBoardingUiModel) :
        OnBoardingState(onBoardingUiModel)

    data class TransferScreen(override val onBoardingUiModel: CydaTiaOnBoardingUiModel) :
        OnBoardingState(onBoardingUiModel)
}
