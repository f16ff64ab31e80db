package app.excursions.types

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.excursions.details.MediaGroup

/**
 * Supplies MediaGroup's Class so the ObjectJsonConverter base knows its target type.
 */
class MediaGroupType : ObjectJsonConverter<MediaGroup>() {
    override fun clazz(): Class<MediaGroup> = MediaGroup::class.java
}
