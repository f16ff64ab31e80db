/*
 * Runnable that calls sync on the shortlist repository's data source, listed after
 * ClearShortlistTask.
 */
package com.valraren.tda.landetec.events.login

import com.valraren.tda.components.shortlist.repository.ShortlistRepositoryImpl

class ShortlistSyncTask(private val repository: ShortlistRepositoryImpl) : Runnable {
    override fun run() {
        repository.dataSource.sync()
    }
}
