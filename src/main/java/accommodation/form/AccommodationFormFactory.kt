/*
 * Builds a fresh accommodation search form with an empty destination and period, and a traveller
 * count taken from the configuration's default adults and non-adults.
 */
package accommodation.form

import com.valraren.core.resources.StringProvider
import com.valraren.database.models.accommodation.form.AccommodationDestination
import com.valraren.database.models.accommodation.form.AccommodationPax
import com.valraren.database.models.accommodation.form.AccommodationPeriod
import com.valraren.database.tables.accommodation.form.AccommodationFormEntity
import com.valraren.tda.components.accommodation.form.models.AccommodationFormConfiguration

class AccommodationFormFactory(
    internal val stringProvider: StringProvider
) {
    /**
     * As an operator invoke, the factory is called like a function, factory(configuration), and
     * each call returns a new entity.
     */
    operator fun invoke(
        configuration: AccommodationFormConfiguration
    ): AccommodationFormEntity {
        return AccommodationFormEntity(
            destination = AccommodationDestination(),
            period = AccommodationPeriod(),
            pax = AccommodationPax(
                adults = configuration.defaultAdults,
                children = configuration.defaultNonAdults,
                childrenAges = emptyList()
            )
        )
    }
}
