/*
 * Runnable that calls deleteAll on the shortlist repository's DAO, run by LoginTaskRunner.
 */
package com.valraren.tda.landetec.events.login

import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository

class ClearShortlistTask(private val repository: ExcursionShortlistRepository) : Runnable {
    override fun run() {
        repository.dao.deleteAll()
    }
}
