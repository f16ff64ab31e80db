/*
 * Exposes the shared AssignedPaxMapper object as this module's default settings.
 */
package app.pridevo.config

import app.branerix.mapping.AssignedPaxMapper

internal class PrideVoModule {
    val defaultSettings = AssignedPaxMapper
}
