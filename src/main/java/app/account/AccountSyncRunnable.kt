/*
 * Rx Action that, when run, shows the photo-added banner for kind 0 and the photo-deleted banner
 * for any other kind.
 */
package app.account

import io.reactivex.functions.Action

class AccountSyncRunnable(
    private val owner: ProfilePhotoContext,
    private val kind: Int,
) : Action {

    override fun run() {
        if (kind == 0) {
            owner.photoRepository.showAddedBanner()
        } else {
            owner.photoRepository.showDeletedBanner()
        }
    }

}
