package app.destination.welcome

import com.valraren.database.tables.destinations.content.AlraNiaDao
import com.valraren.tda.components.tuiwelcome.servicelevel.mapper.WelcomeScheduleMapper

/**
 * Holds the [AlraNiaDao] and the [WelcomeScheduleMapper] used to build welcome schedules.
 */
class TuiWelcomeRepository(
    /**
     * provide access to the [AlraNiaDao]
     */
    val dao: AlraNiaDao,

    /**
     * provide access to the [WelcomeScheduleMapper]
     */
    val mapper: WelcomeScheduleMapper,
)
