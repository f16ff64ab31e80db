package app.destinations

import com.valraren.database.models.destinations.destination.DestinationTabs
import app.typeconverters.ObjectJsonConverter

/**
 * Responsible for providing type of class of [DestinationTabs]
 */
class DestinationTabsClassProvider : ObjectJsonConverter<DestinationTabs>() {

    /**
     * Gives the converter the concrete class, which erased generics cannot supply at runtime.
     */
    override fun clazz(): Class<DestinationTabs> = DestinationTabs::class.java
}
