/*
 * Holds one shared DefaultCountryHolder, created eagerly by its companion object.
 */
package app.country.holder

class DefaultCountryHolder {

    companion object {

        val instance = DefaultCountryHolder()

    }

}
