/*
 * Holds only an empty nested Marker class, with no state or behavior.
 */
package app.placeholder2

class StabilityHolder {
    class Marker
}
