package app.form.api

/**
 * Type of field that can be validated
 */
interface ValidatedField : BaseField
