/*
 * Exposes the companion-held PaxInfantMapper instance as its mapper property.
 */
package com.valraren.tda.components.search.pax.mappers

class PaxMappers {
    val mapper: PaxInfantMapper = PaxInfantMapper.instance
}
