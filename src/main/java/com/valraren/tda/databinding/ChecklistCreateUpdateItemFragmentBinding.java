/*
 * Binds a checklist item form under a ConstraintLayout root: name and description labels with
 * their edit fields, plus a ConstraintLayout Group. bind resolves the five children by id in the
 * order the fields are declared. If all of them exist, it casts the root and passes everything to
 * the constructor, which stores them unchanged. A missing child ends the lookup at once with a
 * NullPointerException naming its resource id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.checklist_create_update_item_fragment; bind looks its views up by id under the root.
 */
public final class ChecklistCreateUpdateItemFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvChecklistItemName;

    @NonNull
    public final EditText etChecklistItemName;

    @NonNull
    public final TextView tvChecklistItemDescription;

    @NonNull
    public final EditText etChecklistItemDescription;

    /**
     * A ConstraintLayout Group: setting its visibility applies to the views it references, so they
     * can be shown or hidden together.
     */
    @NonNull
    public final Group checklistItemFieldsGroup;

    public ChecklistCreateUpdateItemFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView tvChecklistItemName,
            @NonNull EditText etChecklistItemName,
            @NonNull TextView tvChecklistItemDescription,
            @NonNull EditText etChecklistItemDescription,
            @NonNull Group checklistItemFieldsGroup) {
        this.rootView = rootView;
        this.tvChecklistItemName = tvChecklistItemName;
        this.etChecklistItemName = etChecklistItemName;
        this.tvChecklistItemDescription = tvChecklistItemDescription;
        this.etChecklistItemDescription = etChecklistItemDescription;
        this.checklistItemFieldsGroup = checklistItemFieldsGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChecklistCreateUpdateItemFragmentBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path knows which id failed.
        int id;
        // A break here jumps past the return to the lines after the block; the block itself always
        // ends by returning.
        missingId: {
            id = R.id.tv_checklist_item_name;
            TextView tvChecklistItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvChecklistItemName == null) {
                break missingId;
            }

            id = R.id.et_checklist_item_name;
            EditText etChecklistItemName = ViewBindings.findChildViewById(rootView, id);
            if (etChecklistItemName == null) {
                break missingId;
            }

            id = R.id.tv_checklist_item_description;
            TextView tvChecklistItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvChecklistItemDescription == null) {
                break missingId;
            }

            id = R.id.et_checklist_item_description;
            // Lookups stop at the first null, so if both edit fields are absent only
            // et_checklist_item_name is reported.
            EditText etChecklistItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (etChecklistItemDescription == null) {
                break missingId;
            }

            id = R.id.checklist_item_fields_group;
            Group checklistItemFieldsGroup = ViewBindings.findChildViewById(rootView, id);
            if (checklistItemFieldsGroup == null) {
                break missingId;
            }

            // Reached only when all five lookups have succeeded; the root must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ChecklistCreateUpdateItemFragmentBinding(
                    (ConstraintLayout) rootView,
                    tvChecklistItemName,
                    etChecklistItemName,
                    tvChecklistItemDescription,
                    etChecklistItemDescription,
                    checklistItemFieldsGroup);
        }
        // getResourceName maps the stored id back to its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
