/*
 * Runnable that shows the not-initialized error for the current activity with the next attempt
 * number.
 */
package app.context;

import com.sydalio.android.SydalioManager;

public class RetryTask implements Runnable {

    public final int attempt;
    public final SydalioManager sydalio;

    public RetryTask (SydalioManager sydalio, int attempt) {
        this.sydalio = sydalio;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // Passes attempt + 1, so a task built with attempt 2 reports 3.
        SydalioManager.showNotInitializedError(sydalio,LocalizationHelper.getCurrentActivity(),this.attempt+1);
    }
}
