package com.valraren.tda.components.jalbelia.repository

import com.valraren.tda.components.jalbelia.models.ConfigurationPackage
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the configuration packages loaded during the session, by option id, in [packageStore].
 */
class JalbeLiaRepository(
    val packageStore: PackageStore = PackageStore(),
) {
    class PackageStore {
        private val packages = ConcurrentHashMap<String, ConfigurationPackage>()

        fun putPackage(optionId: String, configurationPackage: ConfigurationPackage) {
            packages[optionId] = configurationPackage
        }

        /** Null when no package was stored under [optionId]. */
        fun getPackage(optionId: String): ConfigurationPackage? = packages[optionId]
    }
}
