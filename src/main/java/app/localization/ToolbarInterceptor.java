/*
 * Localizes the title and subtitle of both framework and AndroidX Toolbars right after ViewPump
 * inflates them. For each attribute whose value starts with @, title and subtitle resource ids go
 * to Sydalio.setActionBarTitle and setActionBarSubtitle. A style resource is read for its title
 * and subtitle ids. Null views, other views and views without attributes are returned unchanged.
 */
package app.localization;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toolbar;

import androidx.annotation.NonNull;

import com.sydalio.android.Sydalio;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class ToolbarInterceptor implements Interceptor {
    @NonNull
    @Override
    public final InflateResult intercept(Chain chain) {
        Chain internalChain = chain;
        InflateResult response = internalChain.proceed(internalChain.request());
        View view = response.view();
        AttributeSet attrs = response.attrs();
        Context context = response.context();

        if (view == null) {
            return response;
        }
        // Both classes are checked because the AndroidX Toolbar does not extend
        // android.widget.Toolbar.
        boolean isToolbar = view instanceof Toolbar || view instanceof androidx.appcompat.widget.Toolbar;

        if (!isToolbar || attrs == null) {
            return response;
        }

        for (int i = 0; i < attrs.getAttributeCount(); i++) {

            String value = attrs.getAttributeValue(i);
            String key = attrs.getAttributeName(i);

            // Only resource references are handled, so literal titles keep their inflated text.
            if (value == null || !value.startsWith("@")) {
                continue;
            }

            // Bare, app: and android: forms of each name are all accepted.
            switch (key) {

                case "title":
                case "app:title":
                case "android:title":
                    Sydalio.setActionBarTitle(view, attrs.getAttributeResourceValue(i, 0));
                    break;
                case "style":
                    // Read the "title" and "subtitle" resources from the style and apply them, if present
                    TypedArray typedArray = context.obtainStyledAttributes(attrs.getAttributeResourceValue(i, 0), new int[]{android.R.attr.title, android.R.attr.subtitle});

                    // Errors while applying the style's values are swallowed, and the finally
                    // block recycles the array in every case.
                    try {
                        int titleId = typedArray.getResourceId(0, -1);
                        // The -1 default with the > 0 test skips a title or subtitle the style
                        // does not set.
                        if (titleId > 0)
                            Sydalio.setActionBarTitle(view, titleId);
                        int subtitleId = typedArray.getResourceId(1, -1);
                        if (subtitleId > 0)
                            Sydalio.setActionBarSubtitle(view, subtitleId);
                    } catch (Exception ignored) {
                    } finally {
                        typedArray.recycle();
                    }
                    break;
                case "subtitle":
                case "app:subtitle":
                case "android:subtitle":
                    Sydalio.setActionBarSubtitle(view, attrs.getAttributeResourceValue(i, 0));
                    break;

            }
        }

        return response;
    }
}
