/*
 * Declares an empty class holding one empty nested class, both without members.
 */
package app.compose.holder

class StabilityHolder{
    class NestedMarker
}
