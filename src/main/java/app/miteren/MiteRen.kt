/*
 * Declares an internal class with no members, visible only within its module.
 */
package app.miteren

internal class MiteRen
