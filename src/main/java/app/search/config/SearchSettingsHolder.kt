/*
 * Holds a reference to the shared AssignedPaxMapper object, as PrideVoModule does.
 */
package app.search.config

import app.branerix.mapping.AssignedPaxMapper

class SearchSettingsHolder {
    val defaultSettings = AssignedPaxMapper
}
