/*
 * Hosts one fragment, made by the subclass, inside the activity_simple layout. It hands that
 * fragment either the launching intent's extras or the query parameters of its deep-link URL as
 * arguments. The base context is wrapped in ALContextWrapper. A boolean CLOSE_ALL result lets a
 * stack of these activities unwind: pressing home sets it, and receiving it from a child finishes
 * this one with the same result.
 */
package com.valraren.tda.landetec.base.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.valraren.tda.R;
import com.valraren.tda.landetec.base.basemvp.BaseMvpFragment;
import com.valraren.tda.landetec.base.basemvp.MvpActivity;
import com.valraren.tda.core.routes.factory.DeepLinkHelper;

/**
 * activity to create and hold fragment of provided type
 *
 */
public abstract class SimpleFragmentActivity<T extends BaseMvpFragment>
    extends MvpActivity {

    /**
     * Set in onCreate, either freshly created or found again by the FRAGMENT tag after recreation.
     */
    public T fragment;

    @Override
    public final int getLayoutRes() {
        return R.layout.activity_simple;
    }

    /**
     * Called only on first creation; after recreation the restored instance is reused instead.
     */
    public abstract T createFragment();

    @Override
    public final void attachBaseContext(final Context newBase) {
        super.attachBaseContext(new app.context.ALContextWrapper(newBase));
    }

    @Override
    public final void onActivityResult(
        final int requestCode,
        final int resultCode,
        final Intent data
    ) {
        // A child launched with request code 8232 that returns CLOSE_ALL true makes this activity
        // pass the same flag to its caller and finish, so the close travels down the chain.
        if (requestCode == 8232 && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("CLOSE_ALL", false)) {
                Intent intent = new Intent();
                intent.putExtra("CLOSE_ALL", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
        // Runs in every case, including after finish(), so the base class still handles the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        if (savedInstanceState != null) {
            // retrieve fragment in case of resume (e.g. orientation change)
            fragment = (T) getSupportFragmentManager().findFragmentByTag("FRAGMENT");
        } else {
            fragment = createFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.activity_simple_root, fragment, "FRAGMENT");
            transaction.commit();
            // read arguments ( reading from INTENT arguments takes
            // precedence over reading from Intent url parameters)
            if (bundle != null) {
                fragment.setArguments(bundle);
            } else {
                Bundle bundleFromUrl = DeepLinkHelper.INSTANCE.extractQueryBundle(getIntent());
                fragment.setArguments(bundleFromUrl);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(
        final MenuItem item
    ) {
        // Up/home ends the screen with CLOSE_ALL true, which starts the unwinding in any caller
        // that is also waiting on code 8232.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.putExtra("CLOSE_ALL", true);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
