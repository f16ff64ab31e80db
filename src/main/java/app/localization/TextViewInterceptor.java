/*
 * Localizes the text and hint of TextViews, and of views whose class hierarchy includes a class
 * named TextInputLayout, right after ViewPump inflates them. Each attribute whose value starts
 * with @ is checked by name. Hint and text resource ids go to Sydalio.setHint and Sydalio.setText,
 * and a style resource is opened to read its text and hint ids. For TextInputLayout views only the
 * hint is applied, while text and style attributes are skipped.
 */
package app.localization;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.context.LocalizationHelper;
import com.sydalio.android.Sydalio;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class TextViewInterceptor implements Interceptor {
    @Override
    public final InflateResult intercept(Chain chain) {
        Chain internalChain = chain;
        InflateResult response = internalChain.proceed(internalChain.request());

        View view = response.view();
        AttributeSet attrs = response.attrs();
        Context context = response.context();

        boolean isTextInputLayout = false;
        // TextView and its subclasses go straight on, with isTextInputLayout left false.
        if (view instanceof TextView) {
            //default implementation
        } else {
            boolean hasTextInputLayout = false;
            // A null view fails both checks and is returned as is.
            if (view != null) {
                hasTextInputLayout = LocalizationHelper.hasSuperclassNamed(view.getClass(), "TextInputLayout");
            }

            if (!hasTextInputLayout) //check for TextInputLayout superclass
                return response;

            isTextInputLayout = true;
        }

        if (attrs == null) {
            return response;
        }

        for (int i = 0; i < attrs.getAttributeCount(); i++) {

            String value = attrs.getAttributeValue(i);
            // Only resource references are handled. Literal strings are left as inflated.
            if (value == null || !value.startsWith("@")) {
                continue;
            }

            switch (attrs.getAttributeName(i)) {

                // Both the bare and the android:-prefixed attribute names are accepted.
                case "hint":
                case "android:hint":
                    Sydalio.setHint(view, attrs.getAttributeResourceValue(i, 0));
                    break;
                case "text":
                case "android:text":
                    if (!(isTextInputLayout)) {
                        int id = attrs.getAttributeResourceValue(i, 0);
                        Sydalio.setText(view, id);
                    }
                    break;
                case "style":
                    if (!(isTextInputLayout)) {
                        // Read the "text" and "hint" resources from the style and apply them, if present
                        TypedArray typedArray = context.obtainStyledAttributes(attrs.getAttributeResourceValue(i, 0), new int[]{android.R.attr.text, android.R.attr.hint});
                        // The -1 default together with the > 0 tests below skips any attribute the
                        // style does not set.
                        int textId = typedArray.getResourceId(0, -1);
                        int hintId = typedArray.getResourceId(1, -1);
                        if (textId > 0)
                            Sydalio.setText(view, textId);
                        if (hintId > 0)
                            Sydalio.setHint(view, hintId);
                        typedArray.recycle();
                    }
                    break;
            }
        }

        return response;
    }
}
