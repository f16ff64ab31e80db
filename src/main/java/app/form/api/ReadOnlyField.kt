package app.form.api

/**
 * Type of field that can be read by the user
 */
interface ReadOnlyField : BaseField
