/*
 * Binds an apply button pair, a disclaimer text and a radio group under a ConstraintLayout root.
 * bind looks the three ids up in order; the button is found as a plain View and wrapped by
 * ButtonPairBinding2.bind before the other lookups run, and any missing id ends the block and
 * raises an exception naming it.
 */
package viewbinding;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;

/**
 * View binding for R.layout.country_preference_fragment; bind looks its views up by id under the root.
 */
public final class CountryPreferenceFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the nested binding made from the btn_apply_select_language view, not the view itself.
     */
    @NonNull
    public final ButtonPairBinding2 btnApplySelectLanguage;

    @NonNull
    public final TextView disclaimer;

    @NonNull
    public final RadioGroup radioGroup;

    public CountryPreferenceFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonPairBinding2 btnApplySelectLanguage,
            @NonNull TextView disclaimer,
            @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.btnApplySelectLanguage = btnApplySelectLanguage;
        this.disclaimer = disclaimer;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryPreferenceFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_apply_select_language;
            View btnApplySelectLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnApplySelectLanguage == null) {
                break missingId;
            }
            // Runs before disclaimer and radioGroup are checked, so an exception from it escapes
            // before those lookups.
            ButtonPairBinding2 binding_btnApplySelectLanguage = ButtonPairBinding2.bind(btnApplySelectLanguage);

            id = R.id.disclaimer;
            TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
            if (disclaimer == null) {
                break missingId;
            }

            // This id is written in camel case, unlike the others here, and must match the
            // layout's id exactly.
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            return new CountryPreferenceFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_btnApplySelectLanguage,
                    disclaimer,
                    radioGroup);
        }
        // id still holds the failed lookup; e.g. a missing disclaimer gives a message ending in
        // the disclaimer id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
