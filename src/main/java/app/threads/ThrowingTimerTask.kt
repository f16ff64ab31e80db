/*
 * TimerTask whose run always throws NullPointerException whenever a Timer executes it.
 */
package app.threads

import java.util.TimerTask

class ThrowingTimerTask : TimerTask() {
    override fun run() {
        throw NullPointerException()
    }
}
