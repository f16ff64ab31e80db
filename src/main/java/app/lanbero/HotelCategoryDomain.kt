/*
 * Holds a named group with an optional icon and nested id-name categories.
 */
package app.lanbero

data class HotelCategoryDomain(
    val id: Int,
    val name: String,
    val icon: String?,
    val categories: List<Category>
) {
    data class Category(
        val id: Int,
        val name: String
    )
}
