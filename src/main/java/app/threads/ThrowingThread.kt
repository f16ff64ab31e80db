/*
 * Thread whose run always throws NullPointerException, ending the thread with an uncaught
 * exception.
 */
package app.threads

class ThrowingThread : Thread() {
    override fun run() {
        throw NullPointerException()
    }
}
