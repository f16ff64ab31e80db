package app.form.api

/**
 * Root of the form field types: validated fields, read-only fields and field groups all extend it.
 */
interface BaseField
