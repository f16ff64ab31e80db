/*
 * Binds the SMS assistant screen: bind finds the toolbar and the content section under the given
 * root and binds each through its own bind method, then finds the server error text and the
 * progress bar, and returns all four with the root cast to ConstraintLayout. The constructor only
 * stores its arguments, so bind is where presence is checked. The first missing view ends bind
 * with a NullPointerException naming that id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valraren.tda.R;

/**
 * View binding for R.layout.sms_assistant_fragment; bind looks its views up by id under the root.
 */
public final class SmsAssistantFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final SmsAssistantContentBinding smsAssistantContent;

    @NonNull
    public final TextView smsAssistantServerErrorMessage;

    @NonNull
    public final ContentLoadingProgressBar baseProgress;

    public SmsAssistantFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ToolbarBinding toolbar,
            @NonNull SmsAssistantContentBinding smsAssistantContent,
            @NonNull TextView smsAssistantServerErrorMessage,
            @NonNull ContentLoadingProgressBar baseProgress) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.smsAssistantContent = smsAssistantContent;
        this.smsAssistantServerErrorMessage = smsAssistantServerErrorMessage;
        this.baseProgress = baseProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsAssistantFragmentBinding bind(@NonNull View rootView) {
        // Holds the id under search. Leaving the labelled block by break keeps it pointing at the
        // view that was not found, which the message below reports.
        int id;
        missingId: {
            id = R.id.toolbar;
            // findChildViewById searches below the root but not the root itself, so a root
            // carrying this id does not count.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // ToolbarBinding.bind casts this view to Toolbar, so the view with id toolbar must be
            // a Toolbar or a ClassCastException follows.
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.sms_assistant_content;
            View smsAssistantContent = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantContent == null) {
                break missingId;
            }
            SmsAssistantContentBinding binding_smsAssistantContent = SmsAssistantContentBinding.bind(smsAssistantContent);

            id = R.id.sms_assistant_server_error_message;
            TextView smsAssistantServerErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (smsAssistantServerErrorMessage == null) {
                break missingId;
            }

            id = R.id.base_progress;
            ContentLoadingProgressBar baseProgress = ViewBindings.findChildViewById(rootView, id);
            if (baseProgress == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all
            // lookups have succeeded.
            return new SmsAssistantFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_toolbar,
                    binding_smsAssistantContent,
                    smsAssistantServerErrorMessage,
                    baseProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
