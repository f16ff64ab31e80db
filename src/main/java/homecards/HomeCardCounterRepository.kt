package homecards

import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardCounterDao

/**
 * Starts the home card counter of new bookings (see MultiFunctionCallback case 27).
 */
class HomeCardCounterRepository(val counterDao: HomeCardCounterDao)
