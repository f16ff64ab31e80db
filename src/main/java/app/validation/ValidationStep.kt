/*
 * Contract for one check run by ValidationRunner; isValid decides whether onValid or onInvalid is
 * called.
 */
package app.validation

interface ValidationStep {
    fun onValid()
    fun onInvalid()
    fun isValid(): Boolean
}
