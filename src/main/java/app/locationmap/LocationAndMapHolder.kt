/*
 * Wrapper that only holds a LocationAndMapDao for callers to reach.
 */
package app.locationmap

import com.valraren.tda.data.storage.provider.tables.pridevo.LocationAndMapDao

class LocationAndMapHolder(val locationAndMapDao: LocationAndMapDao)
