/*
 * Declares an empty class with no members or behaviour.
 */
package app.providers

class ProvidersPlaceholder
