package app.db.types

import com.valraren.database.models.excursions.list.ContentCard
import app.typeconverters.ObjectJsonConverter

/**
 * Adapter/Provider of which concrete model
 * should be used when deserializing objects
 */
class ContentCardClassProvider : ObjectJsonConverter<ContentCard>() {

    /**
     * Fixes ContentCard as the concrete class that deserializers build.
     */
    override fun clazz(): Class<ContentCard> {
        return ContentCard::class.java
    }
}
