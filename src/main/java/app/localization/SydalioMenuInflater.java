/*
 * Inflates menu resources normally, then has the manager singleton localize the result using the
 * same resource id.
 */
package app.localization;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import com.sydalio.android.SydalioManager;

public class SydalioMenuInflater extends MenuInflater {

    protected SydalioMenuInflater(Context context) {
        super(context);
    }

    @Override
    public final void inflate(int menuRes, Menu menu) {
        super.inflate(menuRes, menu);

        // afterwards, localize the menu
        SydalioManager.getInstance().localizeMenu(menuRes, menu, true);
    }
}
