package com.valraren.tda.components.auth.interactors;

import com.valraren.tda.data.auth.BookingIdentifier;

import functions.ActionConsumer;

public final class AuthResultConsumer implements ActionConsumer {
    public final CustomerAccountAuthenticationResultHandler owner;

    public AuthResultConsumer(CustomerAccountAuthenticationResultHandler owner) {
        this.owner = owner;
    }

    /**
     * Drops the home cards kept from before the sign-in first, then evicts the cached responses,
     * so the next screens load the account's bookings fresh. A value that is not a
     * BookingIdentifier throws ClassCastException.
     */
    @Override
    public final void accept(Object object) {
        CustomerAccountAuthenticationResultHandler owner = this.owner;
        BookingIdentifier it = (BookingIdentifier) object;
        owner.getHighlightsDao().deleteAll();
        owner.getCacheManager().evictAll();
    }
}
