// Stand-in for the Brightcove Player SDK's CatalogError, which no registry serves: one error of a
// Playback API answer (error_code such as VIDEO_NOT_FOUND or ACCESS_DENIED, and its message).
package com.brightcove.player.edge;

public class CatalogError {
    private final String catalogErrorCode;
    private final String errorSubcode;
    private final String message;

    public CatalogError(String catalogErrorCode, String errorSubcode, String message) {
        this.catalogErrorCode = catalogErrorCode;
        this.errorSubcode = errorSubcode;
        this.message = message;
    }

    public String getCatalogErrorCode() {
        return catalogErrorCode;
    }

    public String getErrorSubcode() {
        return errorSubcode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return catalogErrorCode + ": " + message;
    }
}
