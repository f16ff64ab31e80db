/*
 * Jackson type token that carries the full Map<String, String> type, generic arguments included,
 * into deserialization.
 */
package com.valraren.tda.landetec.presenters;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Map;

class CredentialsTypeReference extends TypeReference<Map<String, String>> {

    public CredentialsTypeReference() {
        super();
    }
}
