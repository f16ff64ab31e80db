/*
 * Empty class with no members, state or behaviour of its own.
 */
package app.session

class SessionScopeMarker
