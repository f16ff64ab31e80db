package app.excursions.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.details.TuiCollectionCarousel

/**
 * Specializes ObjectJsonConverter for TuiCollectionCarousel, returning its Class object from
 * clazz() as the target type.
 */
class TuiCollectionCarouselType : ObjectJsonConverter<TuiCollectionCarousel>() {
    override fun clazz(): Class<TuiCollectionCarousel> = TuiCollectionCarousel::class.java
}
