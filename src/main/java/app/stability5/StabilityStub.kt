/*
 * Declares an empty class with no state or behaviour.
 */
package app.stability5

class StabilityStub
