/*
 * Binds a checklist-item details screen whose root is a ConstraintLayout, holding a nested button
 * binding, a divider and title and description TextViews. bind walks the ids in a fixed order,
 * wraps the button view in a ButtonPairBinding2 as soon as it is found, and builds this binding
 * only once every view is present. If any lookup returns null, the exception names that id and
 * later ids are not searched.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding3.ButtonPairBinding2;
import com.valraren.tda.R;

/**
 * View binding for R.layout.checklist_item_details_fragment; bind looks its views up by id under the root.
 */
public final class ChecklistItemDetailsFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores the nested binding built from the child view, not the raw view itself.
     */
    @NonNull
    public final ButtonPairBinding2 btnChecklistItemCta;

    @NonNull
    public final View checklistDivider;

    @NonNull
    public final TextView tvChecklistItemDetailsDescription;

    @NonNull
    public final TextView tvChecklistItemDetailsTitle;

    public ChecklistItemDetailsFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonPairBinding2 btnChecklistItemCta,
            @NonNull View checklistDivider,
            @NonNull TextView tvChecklistItemDetailsDescription,
            @NonNull TextView tvChecklistItemDetailsTitle) {
        this.rootView = rootView;
        this.btnChecklistItemCta = btnChecklistItemCta;
        this.checklistDivider = checklistDivider;
        this.tvChecklistItemDetailsDescription = tvChecklistItemDetailsDescription;
        this.tvChecklistItemDetailsTitle = tvChecklistItemDetailsTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistItemDetailsFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_checklist_item_cta;
            // Looked up as a plain View and handed to ButtonPairBinding2.bind below, which
            // produces the stored field.
            View btnChecklistItemCta = ViewBindings.findChildViewById(rootView, id);
            if (btnChecklistItemCta == null) {
                break missingId;
            }
            // Runs before the divider and text lookups, so anything this nested bind throws
            // surfaces ahead of a missing-view error for those later ids.
            ButtonPairBinding2 binding_btnChecklistItemCta = ButtonPairBinding2.bind(btnChecklistItemCta);

            id = R.id.checklist_divider;
            View checklistDivider = ViewBindings.findChildViewById(rootView, id);
            if (checklistDivider == null) {
                break missingId;
            }

            id = R.id.tv_checklist_item_details_description;
            TextView tvChecklistItemDetailsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvChecklistItemDetailsDescription == null) {
                break missingId;
            }

            // Example: if only the title is absent, the first three lookups pass, the nested
            // binding is already built, and control breaks out with id set to
            // tv_checklist_item_details_title.
            id = R.id.tv_checklist_item_details_title;
            TextView tvChecklistItemDetailsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChecklistItemDetailsTitle == null) {
                break missingId;
            }

            return new ChecklistItemDetailsFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_btnChecklistItemCta,
                    checklistDivider,
                    tvChecklistItemDetailsDescription,
                    tvChecklistItemDetailsTitle);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message shows
        // a readable resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
