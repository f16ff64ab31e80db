/*
 * Defines the boolean check that MarkerValidator.validateAll runs on each item.
 */
package app.marker

interface Validatable {
    fun validate(): Boolean
}
