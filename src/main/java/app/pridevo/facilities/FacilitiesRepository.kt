package app.pridevo.facilities

import androidx.lifecycle.LiveData
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesDao
import com.valraren.tda.data.storage.provider.tables.pridevo.facilities.FacilitiesEntity

/**
 * Receives its FacilitiesDao from the caller rather than creating one.
 */
class FacilitiesRepository(
    private val facilitiesDao: FacilitiesDao
) {

    /**
     * The stored facilities of one holiday package; emits again whenever the table changes.
     */
    fun findById(packageId: String): LiveData<FacilitiesEntity> =
        facilitiesDao.findByPackageId(packageId)
}
