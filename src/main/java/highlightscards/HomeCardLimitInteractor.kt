package highlightscards

import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardCounterDao

/**
 * Limits how often some home cards are shown for a booking, through the booking's counter.
 */
class HomeCardLimitInteractor(val counterDao: HomeCardCounterDao) {

    companion object {
        /**
         * Card templates hidden once the booking's counter is above three. The served home cards
         * carry no limited template, so the set is empty and no card is hidden.
         */
        val LIMITED_CARD_TYPES: Set<String> = emptySet()
    }
}
