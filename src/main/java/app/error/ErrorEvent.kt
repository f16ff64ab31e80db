/*
 * Sealed error events where only ActionEvent carries a callback. The other subclasses lack equals,
 * so match them by type.
 */
package app.error

import com.valraren.tda.landetec.base.state.error.ErrorState

internal sealed class ErrorEvent : ErrorState(0) {

    class Shown : ErrorEvent()
    class HiddenEvent : ErrorEvent()
    class Ignored : ErrorEvent()
    class Dismissed : ErrorEvent()
    class Generic : ErrorEvent()
    class ActionEvent(val onAction: () -> Unit) : ErrorEvent()

}
