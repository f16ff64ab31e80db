/*
 * Describes one sort choice by id, display name and default flag.
 */
package app.excursion.model

data class ExcursionSortingOption(
    val id: String = "",
    val name: String = "",
    val isDefault: Boolean = false
) {
    /**
     * Prints isDefault under the label default.
     */
    override fun toString(): String {
        return "ExcursionSortingOption(id=$id, name=$name, default=$isDefault)"
    }
}
