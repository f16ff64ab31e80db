/*
 * Declares an empty class whose only member is a nested class with a private constructor.
 */
package app.placeholder5

class EmptyContainer {

    class UnusedNested private constructor()

}
