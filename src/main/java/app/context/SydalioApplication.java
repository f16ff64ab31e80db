/*
 * Application subclass that starts Sydalio when the process is created and reapplies the stored
 * language after configuration changes once Sydalio is ready.
 */
package app.context;

import android.app.Application;
import android.content.res.Configuration;

import com.sydalio.android.Sydalio;
import com.sydalio.android.SydalioManager;

public class SydalioApplication extends Application implements OnChangeListener {

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Skips reapplying the language while Sydalio is not ready, such as a configuration change
		// that arrives before setup finishes.
		if (Sydalio.isReady()) {

			SydalioManager.getInstance().applyStoredLanguage();
		}
	}

	@Override
	public void onCreate() {

		// super.onCreate runs before Sydalio.init. Sydalio.runWhenReady runs only after init, and only when SydalioManager.isInitialized()
		// is set.
		super.onCreate();
		Sydalio.init(this);
		if (SydalioManager.isInitialized()) {
			Sydalio.runWhenReady(this);
		}
	}

	/**
	 * Empty, so the notification delivered after passing this to runWhenReady has no effect here.
	 */
	@Override
	public void onChanged(final boolean completed) {

	}
}
