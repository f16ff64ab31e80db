package app.form.api

/**
 * A type of input field that has search behaviour
 */
interface SearchInput : ValidatedInput
