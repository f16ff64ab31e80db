/*
 * Converts ConfigurationPackage values to and from JSON by reusing the generic converter and
 * supplying only the target class.
 */
package com.valraren.tda.data.storage.provider.tables.jalbelia

import app.typeconverters.ObjectJsonConverter
import com.valraren.tda.components.jalbelia.models.ConfigurationPackage

class JalbeLiaConverter: ObjectJsonConverter<ConfigurationPackage>() {
    /**
     * Supplies the class the base converter works with.
     */
    override fun clazz(): Class<ConfigurationPackage> {
        return ConfigurationPackage::class.java
    }
}
