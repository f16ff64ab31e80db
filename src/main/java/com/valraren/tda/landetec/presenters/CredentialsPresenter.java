package com.valraren.tda.landetec.presenters;

import android.os.Bundle;

import com.valraren.tda.landetec.base.basemvp.BaseMvpPresenter;
import com.valraren.tda.landetec.base.fragments.ProgressView;
import com.valraren.utils.LoggerProvider;
import com.valraren.utils.Logger2;
import com.valraren.utils.serialization.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * @param <V> view
 */
public abstract class CredentialsPresenter<V extends ProgressView>
    extends BaseMvpPresenter<V> {

    public final Logger2 logger = LoggerProvider.getLogger();

    public Map<String, String> credentials = new HashMap<>();

    /**
     * Does nothing for null state, a missing key or a stored null; the current map is then kept.
     */
    public final void restoreCredentials( final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // This key string must match the one used when the state was saved.
        if (savedInstanceState.containsKey("CREDNATIALS")) {
            try {
                String cred = savedInstanceState.getString("CREDNATIALS");
                if (cred != null) {
                    credentials = JsonUtils.parseJsonType(cred, new CredentialsTypeReference());
                }
            } catch (IOException e) {
                // A parse failure is only logged, and the previous credentials stay in place.
                logger.logInfo(e.toString(), e.getMessage());
            }
        }
    }

    /**
     * Reads the screen arguments. The base presenter keeps no arguments of its own, so null or any
     * bundle is accepted and ignored; subclasses override this to read theirs.
     */
    public void readArguments(final Bundle arguments) {
    }

    public interface CredentialsView extends ProgressView {
    }
}
