/*
 * Declares CydaTiaHolder, an empty class with no members or body.
 */
package cydatia

class CydaTiaHolder
