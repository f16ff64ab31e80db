/*
 * Runnable that clears the recently viewed excursion repository, run by LoginTaskRunner.
 */
package com.valraren.tda.landetec.events.login

import com.valraren.tda.components.recentlyviewed.excursions.ExcursionRepository

class LoginRefreshTask(private val task: ExcursionRepository) : Runnable {
    override fun run() {
        task.clear()
    }
}
