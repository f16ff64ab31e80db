package app.context;

import com.sydalio.android.b_2;

public class RetryTask implements Runnable {

    public final int attempt;
    public final b_2 sydalio;

    public RetryTask (b_2 sydalio, int attempt) {
        this.sydalio = sydalio;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // Passes attempt plus one, so each rescheduled retry advances the count.
        b_2.r(sydalio,SydalioHelper.getCurrentActivity(),this.attempt+1);
    }
}
