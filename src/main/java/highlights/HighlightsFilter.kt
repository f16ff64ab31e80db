package highlights

import highlights2.HighlightsState

// Drops the "MY_MESSAGES" card unless it is to be shown.
fun HighlightsState.applyMyMessagesFilter(
    showMyMessages: Boolean,
): HighlightsState {
    var filteredCards = cards
    if (!showMyMessages) {
        // Removes every card with this identifier, not only the first.
        filteredCards = filteredCards.filter { it.identifier != "MY_MESSAGES" }
    }
    return copy(cards = filteredCards)
}
