/*
 * Supplies ObjectJsonConverter with the DestinationExcursionCarousel class object, the runtime
 * form of a type parameter that erasure hides.
 */
package app.destinations2

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.destinations.common.DestinationExcursionCarousel

class DestinationExcursionCarouselClassProvider :
    ObjectJsonConverter<DestinationExcursionCarousel>() {
    override fun clazz(): Class<DestinationExcursionCarousel> {
        return DestinationExcursionCarousel::class.java
    }
}
