/*
 * A sealed error state holding a message and a numeric code that overrides the base property.
 */
package app.error

import com.valraren.tda.landetec.base.state.error.ErrorState

internal sealed class CodedErrorState : ErrorState(0) {

    data class CodedError(
        override val code: Int,
        val message: String,
    ) : CodedErrorState()
}
