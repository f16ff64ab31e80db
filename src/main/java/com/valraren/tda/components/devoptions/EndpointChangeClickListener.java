package com.valraren.tda.components.devoptions;

import android.content.DialogInterface;

import com.valraren.tda.data.network.changeendpoint.EndpointChangeController;
import com.valraren.tda.data.network.changeendpoint.EndpointChangeModule;

public final class EndpointChangeClickListener implements DialogInterface.OnClickListener {

    public static final EndpointChangeClickListener INSTANCE = new EndpointChangeClickListener();

    /**
     * Passes the clicked item index i to changeEndpoint together with RestartAppAction.INSTANCE.
     * The dialog argument itself is not read.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        EnvironmentPickerDialog environmentPickerDialog = EnvironmentPickerDialog.INSTANCE;
        EndpointChangeModule endpointChangeModule = EndpointChangeModule.INSTANCE;
        endpointChangeModule.getEndpointController().changeEndpoint("", i, RestartAppAction.INSTANCE);
    }
}
