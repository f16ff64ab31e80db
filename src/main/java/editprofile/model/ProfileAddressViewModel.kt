/*
 * Holds the validated address lines, zip and city, plus the country choices and the index of the
 * selected one.
 */
package editprofile.model

data class ProfileAddressViewModel(
    val line1: ValidatedText,
    val line2: ValidatedText,
    val line3: ValidatedText,
    val zip: ValidatedText,
    val city: ValidatedText,
    val countries: List<Country2>,
    val selectedCountryIndex: Int
) {
    /**
     * Lists all seven properties. selectedCountryIndex is printed as a raw number and not resolved
     * to its Country2 entry.
     */
    override fun toString(): String {
        return "ProfileAddressViewModel(" +
                "line1=$line1," +
                " line2=$line2," +
                " line3=$line3," +
                " zip=$zip, city=$city," +
                " countries=$countries," +
                " selectedCountryIndex=$selectedCountryIndex)"
    }
}
