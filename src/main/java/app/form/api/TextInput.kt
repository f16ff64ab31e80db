package app.form.api

/**
 * Type of input where user can enter a text
 */
interface TextInput : ValidatedInput
