/*
 * Runs every validation step, then calls exactly one of two callbacks depending on whether all
 * steps passed.
 */
package app.validation

object ValidationRunner {

    fun runIfAllValid(onAllValid: () -> Unit,
                      onNotAllValid: (() -> Unit)?,
                      vararg steps: ValidationStep) {
        // With no steps, neither callback runs.
        if (steps.isEmpty()) return
        var isAllValid = true

        // Every step is checked and nothing stops at the first failure. Example: A valid, B
        // invalid, C valid calls A.onValid, B.onInvalid, C.onValid, then onNotAllValid.
        steps.forEach { step ->
            if (step.isValid()) {
                step.onValid()
            } else {
                step.onInvalid()
                isAllValid = false
            }
        }

        if (isAllValid) {
            onAllValid()
        } else {
            onNotAllValid?.invoke()
        }
    }

}
