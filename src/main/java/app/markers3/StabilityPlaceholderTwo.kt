/*
 * Declares a second empty class, also without members or behavior.
 */
package app.markers3

class StabilityPlaceholderTwo
