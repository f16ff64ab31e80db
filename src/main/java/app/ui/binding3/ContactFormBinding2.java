/*
 * Gives typed access to a contact form with a title, a subtitle, a country AutoCompleteTextView
 * and two text fields, each wrapped in a ValidatableTextInputLayout. The root is kept as a plain
 * View, so getRoot makes no promise about its layout type. All fields are final and set once in
 * the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.landetec.ui.views.ValidatableTextInputLayout;

public final class ContactFormBinding2 implements ViewBinding {
    @NonNull public final View rootView;

    @NonNull public final MaterialTextView titleText;

    @NonNull public final TextInputEditText firstInput;

    @NonNull public final ValidatableTextInputLayout firstLayout;

    @NonNull public final AutoCompleteTextView countryInput;

    @NonNull public final MaterialTextView subtitleText;

    @NonNull public final TextInputEditText secondInput;

    @NonNull public final ValidatableTextInputLayout secondLayout;

    /**
     * The two MaterialTextViews, the two TextInputEditTexts and the two
     * ValidatableTextInputLayouts each share a type, so the compiler cannot catch a swapped pair;
     * the order must follow the parameter names.
     */
    public ContactFormBinding2(@NonNull View rootView, @NonNull MaterialTextView titleText,
            @NonNull TextInputEditText firstInput,
            @NonNull ValidatableTextInputLayout firstLayout,
            @NonNull AutoCompleteTextView countryInput,
            @NonNull MaterialTextView subtitleText, @NonNull TextInputEditText secondInput,
            @NonNull ValidatableTextInputLayout secondLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.firstLayout = firstLayout;
        this.countryInput = countryInput;
        this.subtitleText = subtitleText;
        this.secondInput = secondInput;
        this.secondLayout = secondLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
