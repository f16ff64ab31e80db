/*
 * Holds the optional title, the salutation choices with a selected index, and the validated first
 * and last names.
 */
package editprofile.model

data class ProfileNameViewModel(
    val title: String?,
    val salutations: List<String>,
    val selectedSalutationIndex: Int,
    val profileFirstName: ValidatedText,
    val profileLastName: ValidatedText
) {
    /**
     * Lists every property. A null title prints as "null", and selectedSalutationIndex is printed
     * as a number, not as the chosen salutation.
     */
    override fun toString(): String {
        return "ProfileNameViewModel(" +
                "title=$title," +
                " salutations=$salutations," +
                " selectedSalutationIndex=$selectedSalutationIndex," +
                " profileFirstName=$profileFirstName," +
                " profileLastName=$profileLastName)"
    }
}
