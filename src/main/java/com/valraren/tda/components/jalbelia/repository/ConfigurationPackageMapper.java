package com.valraren.tda.components.jalbelia.repository;

import com.valraren.network.models.response.jalbelia.ConfigurationPackageResponse;

import io.reactivex.functions.Function;

/**
 * Converts a ConfigurationPackageResponse through the branerix converter. Every kind takes
 * this path, and any other input type throws ClassCastException.
 */
public final class ConfigurationPackageMapper implements Function {

    public final app.branerix.mapping.ConfigurationPackageMapper converter;

    public final int kind;

    public ConfigurationPackageMapper(app.branerix.mapping.ConfigurationPackageMapper converter, int kind) {
        this.kind = kind;
        this.converter = converter;
    }

    @Override
    public final Object apply(Object response) {
        switch (this.kind) {
            default:
                return this.converter.toConfigurationPackage((ConfigurationPackageResponse) response);
        }
    }
}
