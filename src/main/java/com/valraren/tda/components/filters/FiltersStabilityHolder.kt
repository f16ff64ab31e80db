/*
 * Empty class with an empty nested class; FiltersFactory passes a new instance into
 * FilterAnalytics.
 */
package com.valraren.tda.components.filters

class FiltersStabilityHolder {
    class FiltersStabilityNested
}
