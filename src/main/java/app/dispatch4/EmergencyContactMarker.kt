/*
 * Declares an empty class with no members or behaviour.
 */
package app.dispatch4

class EmergencyContactMarker
