/*
 * Pairs a country name with its ISO code, and toString shows only the name.
 */
package editprofile.model

data class Country2(val countryName: String, val countryISOCode: String) {
    override fun toString(): String {
        return "$countryName"
    }
}
