/*
 * Empty class with no members or behaviour of its own.
 */
package app.marker6

class ModuleMarker
