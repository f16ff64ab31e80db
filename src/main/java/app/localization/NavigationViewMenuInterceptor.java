/*
 * Localizes the menu of a Material NavigationView after ViewPump inflates it. Each nonzero menu
 * resource id in the view's attributes is passed, together with the view's menu, to
 * SydalioManager. Other views and null results pass through untouched. Any exception is logged as
 * a warning rather than breaking inflation.
 */
package app.localization;

import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class NavigationViewMenuInterceptor implements Interceptor {
    @NonNull
    @Override
    public final InflateResult intercept(Chain chain) {
        Chain internalChain = chain;
        InflateResult response = internalChain.proceed(internalChain.request());
        View view = response.view();

        if (view == null) {
            return response;
        }

        if (view instanceof NavigationView) {
            // response.attrs() is used without a null check, so a NullPointerException from it
            // ends up in the catch below.
            try {
                for (int i = 0; i < response.attrs().getAttributeCount(); i++) {
                    if (response.attrs().getAttributeName(i).equals("menu")) {
                        int menuId = response.attrs().getAttributeResourceValue(i, 0);
                        // Zero means the value was not a resource reference, so nothing is
                        // localized.
                        if (menuId != 0) {
                            Menu menu = ((NavigationView) view).getMenu();
                            com.sydalio.android.SydalioManager.getInstance().localizeMenu(menuId, menu, true);
                        }
                    }
                }
            } catch (Exception e) {
                final String message = "Error automatically translating navigation view menu: " + e.getMessage();
                AppLog.warn(message);
            }
        }
        return response;
    }
}
