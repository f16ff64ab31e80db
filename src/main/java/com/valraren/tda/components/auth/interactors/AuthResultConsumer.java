package com.valraren.tda.components.auth.interactors;

import com.valraren.tda.data.auth.BookingIdentifier;

import functions.ActionConsumer;

public final class AuthResultConsumer implements ActionConsumer {
    public final CustomerAccountAuthenticationResultHandler owner;

    public AuthResultConsumer(CustomerAccountAuthenticationResultHandler owner) {
        this.owner = owner;
    }

    /**
     * Notifies the auth observer first, then refreshes the session. A value that is not a
     * BookingIdentifier throws ClassCastException.
     */
    @Override
    public final void accept(Object object) {
        CustomerAccountAuthenticationResultHandler owner = this.owner;
        BookingIdentifier it = (BookingIdentifier) object;
        owner.authObserver.onAuthenticated();
        owner.sessionRefresher.refresh();
    }
}
