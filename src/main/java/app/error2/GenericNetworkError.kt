/*
 * Adapts a plain message to BaseNetworkError, with status always -1 and the message as title.
 */
package app.error2

import com.valraren.network.models.error.BaseNetworkError

class GenericNetworkError(val errorMessage: String) : BaseNetworkError {
    override val status: Int
        get() = -1

    override val title: String
        get() = errorMessage
}
