package app.pridevo.facilities

import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesDao

/**
 * Receives its FacilitiesDao from the caller rather than creating one.
 */
class FacilitiesRepository(
    private val facilitiesDao: FacilitiesDao
)
