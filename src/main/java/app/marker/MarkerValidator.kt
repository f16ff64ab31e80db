package app.marker

object MarkerValidator {
    /**
     * With no arguments this returns true, because the fold starts from true.
     */
    @JvmStatic
    fun validateAll(vararg validatables: Validatable): Boolean {
        // Every item is validated, even after one has failed
        return validatables.fold(true) { result, validatable ->
            result and validatable.validate()
        }
    }
}
