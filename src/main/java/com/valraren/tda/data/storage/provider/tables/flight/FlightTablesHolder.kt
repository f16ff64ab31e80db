/*
 * Holds no fields or methods; it only has an empty constructor.
 */
package com.valraren.tda.data.storage.provider.tables.flight

class FlightTablesHolder { constructor() }
