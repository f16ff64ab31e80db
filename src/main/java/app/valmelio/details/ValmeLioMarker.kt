package app.valmelio.details

/**
 * Marks the in-flight menu image store; it carries no state.
 */
class ValmeLioMarker
