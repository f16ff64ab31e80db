package app.form.api

/**
 * Type field that can be validated and be used by the user to enter some information.
 */
interface ValidatedInput : ValidatedField
