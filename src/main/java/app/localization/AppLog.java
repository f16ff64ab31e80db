/*
 * Routes every level method through one pattern. A message is skipped unless the static level
 * threshold allows it, then formatted with Locale.US and written either to standard output or to
 * Android logcat, depending on ConsoleLog.printToStdout. A copy then goes into an in-memory list
 * of recent lines. Errors go out through ConsoleLog.printError, and debug lines are recorded
 * without being printed. The threshold, the stack-trace switch and the recent-log list are public
 * static state, so changing them affects every caller on every thread at once.
 */
package app.localization;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * This class is responsible for logging.
 *
 */
public class AppLog {

    /**
     * When true, error() also prints the stack trace of each Exception found among its format
     * arguments.
     */
    public static boolean printStackTrace = false;
    /**
     * Compared against the android.util.Log priority constants. A method emits only when level <=
     * its own constant, so the default INFO keeps info, warn and error and drops verbose and
     * debug.
     */
    public static int level = Log.INFO;

    public static boolean isPrintStackTrace() {
        return printStackTrace;
    }

    public static void setPrintStackTrace(boolean printStackTrace) {
        AppLog.printStackTrace = printStackTrace;
    }

    /**
     * Locale.US keeps number formatting independent of the device locale. A bad format or argument
     * mismatch throws from String.format and lands in the catch, so the caller never sees the
     * exception.
     */
    public static void info(String format, Object... args) {
        if (level <= Log.INFO) {
            try {
                if (ConsoleLog.printToStdout) {
                    System.out.println("I/Sydalio: " + String.format(Locale.US, format, args));
                } else {
                    Log.i("Sydalio", String.format(Locale.US, format, args));
                }
                addRecentLog("I", String.format(Locale.US, format, args));
            } catch (Exception exception){
                // Reports the raw format and the argument list instead of the message that could
                // not be built.
                ConsoleLog.printError(String.format(Locale.US, "Error formatting log message: %s, " +
                                        "with params: %s", format, Arrays.toString(args)));
                exception.toString();
            }
        }
    }

    /**
     * Same path as info(), but gated at VERBOSE, so it runs only when level is exactly VERBOSE.
     */
    public static void verbose(String format, Object... args) {
        if (level <= Log.VERBOSE) {
            try {
                if (ConsoleLog.printToStdout) {
                    System.out.println("V/Sydalio: " + String.format(Locale.US, format, args));
                } else {
                    Log.v("Sydalio", String.format(Locale.US, format, args));
                }
                addRecentLog("V", String.format(Locale.US, format, args));
            } catch (Exception exception){
                ConsoleLog.printError(String.format(Locale.US, "Error formatting log message: %s, " +
                                        "with params: %s", format, Arrays.toString(args)));
                exception.toString();
            }
        }
    }

    /**
     * Same path as info(), gated at WARN, so it still runs when level is INFO or DEBUG.
     */
    public static void warn(String format, Object... args) {
        if (level <= Log.WARN) {
            try {
                if (ConsoleLog.printToStdout) {
                    System.out.println("W/Sydalio: " + String.format(Locale.US, format, args));
                } else {
                    Log.w("Sydalio", String.format(Locale.US, format, args));
                }
                addRecentLog("W", String.format(Locale.US, format, args));
            } catch (Exception exception){
                ConsoleLog.printError(String.format(Locale.US, "Error formatting log message: %s, " +
                                        "with params: %s", format, Arrays.toString(args)));
                exception.toString();
            }
        }
    }

    /**
     * Unlike the other levels, output goes through ConsoleLog.printError, which makes the stdout
     * or logcat choice itself.
     */
    public static void error(String format, Object... args) {
        if (level <= Log.ERROR) {
            try {
                ConsoleLog.printError(String.format(Locale.US, format, args));
                addRecentLog("E", String.format(Locale.US, format, args));
            } catch (Exception exception){
                ConsoleLog.printError(String.format(Locale.US, "Error formatting log message: %s, " +
                                        "with params: %s", format, Arrays.toString(args)));
                exception.toString();
            } finally {
                // The finally block runs even when formatting failed. Example: error("Could not
                // parse %s. %s", args, msg, ex) has two specifiers and three arguments;
                // String.format ignores the extra ex, but its trace is still printed here.
                if (printStackTrace) {
                    for (Object object : args) {
                        if (object instanceof Exception) {
                            StringWriter stringWriter = new StringWriter();
                            ((Exception) object).printStackTrace(new PrintWriter(stringWriter));
                            ConsoleLog.printError(stringWriter.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Because nothing is printed, a debug line can only be seen through recentLogs, with
     * recordingEnabled set and a list assigned.
     */
    public static void debug(String format, Object... args) {
        if (level <= Log.DEBUG) {
            try {
                // debug messages are only recorded, not printed
                String.format(Locale.US, format, args);
                addRecentLog("D", String.format(Locale.US, format, args));
            } catch (Exception exception) {
                ConsoleLog.printError(String.format(Locale.US, "Error formatting log message: %s, " +
                                        "with params: %s", format, Arrays.toString(args)));
                exception.toString();
            }
        }
    }

    /**
     * Sets the log level for the application, which will control the messages that Sydalio will log.
     *
     * @param logLevel the log level for Sydalio - log messages with lower levels will not be emitted.
     * Valid values: Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT
     * Default: Log.INFO
     */
    public static void setLevel(int logLevel) {
        // Relies on VERBOSE through ASSERT being consecutive ints in android.util.Log, so
        // setLevel(8) is rejected. The rejection is itself logged through error(), which drops it
        // when level is ASSERT.
        if (logLevel >= Log.VERBOSE && logLevel <= Log.ASSERT) {
            level = logLevel;
        } else {
            AppLog.error("Invalid LogLevel [%d] it should be Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR or Log.ASSERT", logLevel);
        }
    }

    /**
     * Sets the log level for the application from a string, which is expected to match one of the
     * Android-native log levels, ignoring case.
     *
     * @param logLevel the log level for Sydalio - log messages with lower levels will not be emitted.
     * Valid values:
     * "V", "v", "verbose": Log.VERBOSE
     * "D", "d", "debug": Log.DEBUG
     * "I", "i", "info": Log.INFO
     * "W", "w", "warning", "warn": Log.WARN
     * "E", "e", "error": Log.ERROR
     * "A", "a", "assert": Log.ASSERT
     */
    public static void setLevelByName(String logLevel){
        int logLevelInt;
        // Matching ignores case, so "WARN", "Warn" and "warning" all select WARN. A null name
        // throws a NullPointerException on the first comparison.
        if (logLevel.compareToIgnoreCase("V") == 0 || logLevel.compareToIgnoreCase("verbose") == 0){
            logLevelInt = Log.VERBOSE;
        } else if (logLevel.compareToIgnoreCase("D") == 0 || logLevel.compareToIgnoreCase("debug") == 0){
            logLevelInt = Log.DEBUG;
        } else if (logLevel.compareToIgnoreCase("I") == 0 || logLevel.compareToIgnoreCase("info") == 0){
            logLevelInt = Log.INFO;
        } else if (logLevel.compareToIgnoreCase("W") == 0 || logLevel.compareToIgnoreCase("warning") == 0 || logLevel.compareToIgnoreCase("warn") == 0){
            logLevelInt = Log.WARN;
        } else if (logLevel.compareToIgnoreCase("E") == 0 || logLevel.compareToIgnoreCase("error") == 0){
            logLevelInt = Log.ERROR;
        } else if (logLevel.compareToIgnoreCase("A") == 0 || logLevel.compareToIgnoreCase("assert") == 0){
            logLevelInt = Log.ASSERT;
        } else {
            AppLog.error("Invalid LogLevel [%s] it should be 'V' (verbose), 'D' (debug), 'I' (info)," +
                            "'W' (warn), 'E' (error) or 'A' (assert)", logLevel);
            // Returning here leaves the current level unchanged for an unrecognised name.
            return;
        }

        // Every value chosen above is within setLevel's accepted range, so this call never takes
        // its error branch.
        AppLog.setLevel(logLevelInt);
    }

    public static int getLevel() {
        return level;
    }

    /**
     * Recording needs both a list assigned here and recordingEnabled set. The list object also
     * serves as the lock in addRecentLog.
     */
    public static ArrayList recentLogs = null;
    public static boolean recordingEnabled = false;

    public static void addRecentLog(String level, String message) {
        if (!AppLog.recordingEnabled || AppLog.recentLogs == null) {
            return;
        }

        // Locking the list keeps the size check, removal and add atomic when several threads log
        // at once.
        synchronized (AppLog.recentLogs) {
            // Entries look like "W; message", with the level letter first.
            String logLine = String.format(Locale.getDefault(), "%s; %s", level, message);

            // Clean up old entries:
            if (AppLog.recentLogs.size() >= 100) { // hardcoded size of list
                // Dropping the oldest entry before adding caps the list: a full list of 100 loses
                // index 0, gains the new line, and still holds 100.
                AppLog.recentLogs.remove(0);
            }

            AppLog.recentLogs.add(logLine);
        }
    }
}
