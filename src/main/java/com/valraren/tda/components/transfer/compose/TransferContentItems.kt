package com.valraren.tda.components.transfer.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.valraren.core.resources.StringProvider
import com.valraren.tda.components.transfer.models.TransferInfoScreenState

/**
 * The items of the transfer screen, top to bottom: the update banner, the empty state, the last
 * update line and the leg selector, then the parts of the selected leg (its card, route stops,
 * map, live tracking button, contact section, duration and disclaimer) and last the notification opt-in.
 * Items whose data is missing draw nothing. [currentLegIdx] picks the shown leg; the leg
 * selector writes it and reports each selection to [updateAttemptCounter].
 */
internal fun LazyListScope.TransferContentList(
    state: TransferInfoScreenState,
    currentLegIdx: MutableIntState,
    stringProvider: StringProvider,
    onBack: () -> Unit,
    updateAttemptCounter: (Int, Boolean) -> Unit,
) {
    // A missing leg list, or an index past its end, shows no leg parts.
    val legState = state.legs?.getOrNull(currentLegIdx.intValue)
    item(content = TransferUpdateBannerItem(state, stringProvider, onBack))
    item(content = TransferEmptyStateItem(state))
    item { TransferInfoLastUpdatedItem(state)(this) }
    item { TransferLegsItem(state, currentLegIdx, updateAttemptCounter)(this) }
    item { TransferLegStateItem(legState)(this) }
    item { legState?.stops?.let { TransferRouteStopLine(Modifier.withScreenPadding(), it) } }
    item(content = TransferMapItem(legState))
    item { LiveTrackCtaItemContent(legState).invoke(this, currentComposer, 0) }
    item { ContactUsItemContent(legState).invoke(this, currentComposer, 0) }
    item { DurationItemContent(legState).invoke(this, currentComposer, 0) }
    item(content = TransferDisclaimerItem(legState))
    item(content = TransferNotificationOptInItem(state))
}
