package app.update

import com.valraren.network.models.update.UpdateData

/**
 * Receives the update the server announces in a response, to raise the update screen.
 */
interface UpdateListener {

    fun showUpdate(data: UpdateData)

    fun dismiss()
}
