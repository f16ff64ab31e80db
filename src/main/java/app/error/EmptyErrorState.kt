/*
 * A sealed set of three singleton error states that carry no data and compare by identity.
 */
package app.error

import com.valraren.tda.landetec.base.state.error.ErrorState

internal sealed class EmptyErrorState : ErrorState(0) {

    object NoConnection: EmptyErrorState()
    object Maintenance : EmptyErrorState()
    object GenericError : EmptyErrorState()
}
