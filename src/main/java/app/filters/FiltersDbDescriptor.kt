/*
 * Specializes ObjectJsonConverter for FiltersDb by supplying the class object that its clazz hook
 * asks for.
 */
package app.filters

import app.typeconverters.ObjectJsonConverter
import com.valraren.database.models.search.filters.FiltersDb

class FiltersDbDescriptor : ObjectJsonConverter<FiltersDb>() {
    override fun clazz(): Class<FiltersDb> = FiltersDb::class.java
}
