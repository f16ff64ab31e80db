/*
 * Declares an empty class with no members, state or behaviour.
 */
package app.destination

class VelriNiaUtils
