/*
 * Forwards each update given to showUpdate onto a PublishRelay, and ignores dismiss.
 */
package app.updates

import app.logout.LogoutListener
import app.update.UpdateListener
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.network.models.update.UpdateData
import com.valraren.tda.landetec.events.logout.LogoutReasonRelay

class UpdateRelay : UpdateListener {

    val logoutHandler: LogoutListener = LogoutReasonRelay
    /**
     * A PublishRelay keeps no last value, so subscribers see only later updates.
     */
    val updateRelay = PublishRelay.create<UpdateData>()

    override fun showUpdate(data: UpdateData) {
        updateRelay.accept(data)
    }

    override fun dismiss() {
        //No action
    }

    class Placeholder
}
