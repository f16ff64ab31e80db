/*
 * Declares an empty class with no members, fields or methods.
 */
package app.misc2

class LogConstants
