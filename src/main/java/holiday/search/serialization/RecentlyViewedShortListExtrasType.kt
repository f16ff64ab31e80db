/*
 * Lets ObjectJsonConverter store RecentlyViewedShortListExtras as JSON. HolidayCursorMapper uses
 * it to decode and re-encode its column.
 */
package holiday.search.serialization

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.components.pridevo.extras.models.RecentlyViewedShortListExtras

class RecentlyViewedShortListExtrasType : ObjectJsonConverter<RecentlyViewedShortListExtras>() {
    override fun clazz() = RecentlyViewedShortListExtras::class.java
}
