package app.form.api

/**
 * Type of read only field that can contain some user input
 */
interface ReadOnlyInput : ReadOnlyField
