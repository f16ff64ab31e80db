package homecards

import com.valraren.tda.data.storage.provider.tables.homecard.HomeCardDao

/**
 * Reads and writes the stored home cards through [homeCardDao].
 */
class HomeCardRepository(
    val homeCardDao: HomeCardDao,
)
