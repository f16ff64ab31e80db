/*
 * Localizes the menu of a bottom navigation view right after ViewPump inflates it. The rest of the
 * chain inflates the view first. When the result is a FrameLayout whose class hierarchy includes a
 * class named BottomNavigationView, the code looks for the menu attribute, gets the menu through a
 * reflective getMenu call, and passes the menu resource id to SydalioManager. Any other view is
 * returned unchanged.
 */
package app.localization;

import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import app.context.LocalizationHelper;
import com.sydalio.android.Sydalio;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class BottomNavigationMenuInterceptor implements Interceptor {

    @Override
    public final InflateResult intercept(Chain chain) {
        Chain internalChain = chain;

        InflateResult response = internalChain.proceed(internalChain.request());
        View view = response.view();
        AttributeSet attrs = response.attrs();

        boolean isBottomNavigation = view != null && view instanceof FrameLayout && LocalizationHelper.hasSuperclassNamed(view.getClass(), "BottomNavigationView");
        if (!isBottomNavigation || attrs == null) {
            return response;
        }

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            attrs.getAttributeValue(i);

            switch (attrs.getAttributeName(i)) {
                case "menu":
                    try {
                        // getMenu is looked up by reflection, so it works for any class that
                        // passes the superclass-name check. Any exception from this block is only
                        // printed, and the view is still returned.
                        Menu menu = (Menu) view.getClass().getMethod("getMenu").invoke(view);
                        final int resId = attrs.getAttributeResourceValue(i, 0);
                        // Until Sydalio reports ready, the menu is left as inflated.
                        if (Sydalio.isReady()) {
                            com.sydalio.android.SydalioManager manager = com.sydalio.android.SydalioManager.getInstance();
                            AppLog.info("localize BottomNavigationMenu!");
                            // The false flag here differs from the true passed by
                            // NavigationViewMenuInterceptor.
                            manager.localizeMenu(resId, menu, false);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }

        return response;
    }
}
