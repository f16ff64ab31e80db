/*
 * Declares an empty PaxPickerContract class with an empty nested Listener class.
 */
package app.search.paxcontract

class PaxPickerContract {

    class Listener
}
