/*
 * Contract for requesting added, deleted or edited companion banners and observing them as a
 * stream.
 */
package app.pelvoza

import com.valraren.authentication.model.success.NorbeTia
import io.reactivex.Flowable

interface NorbeTiaEvents {

    fun showDeletedBanner()

    fun showAddedBanner()

    fun showEditedBanner(norbeTia: NorbeTia)

    fun banners(): Flowable<NorbeTiaResult>
}
