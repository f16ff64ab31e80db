/*
 * Wraps a single ContextHolder, exposed as formField.
 */
package app.form

import com.valraren.tda.landetec.utils.ContextHolder

class FormFieldHolder(
    val formField: ContextHolder,
)
