/*
 * Sends error text to standard output with an E/ prefix, or to Android's error log.
 */
package app.localization;

import android.util.Log;

public class ConsoleLog {
    public static boolean printToStdout = false;
    public static void printError(String error) {
        if (printToStdout) {
            System.out.println("E/Sydalio: " + error);
        } else {
            Log.e("Sydalio", error);
        }
    }
}
