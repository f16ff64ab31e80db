/*
 * Declares an empty class with no state or behavior.
 */
package app.elsaza

@Suppress("UtilityClassWithPublicConstructor")
class BraneRixPlaceholder {

}
