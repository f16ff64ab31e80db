/*
 * Declares ParamsHolder with a nested EmptyParams class, and neither has members.
 */
package ui.holders

class ParamsHolder {
    class EmptyParams
}
