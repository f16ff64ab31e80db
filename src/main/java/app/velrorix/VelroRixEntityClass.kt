package app.velrorix

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.data.storage.provider.tables.valmelio.models.VelroRix

/**
 * Supplies VelroRix's class token to the shared ObjectJsonConverter base.
 */
class VelroRixEntityClass : ObjectJsonConverter<VelroRix>() {
    override fun clazz() = VelroRix::class.java
}
