// A stand-in for the app's backend: an error answered in the app's error shape,
// {"error":{"status","code","title","message"}} (NetworkErrorModel, read with root unwrapping).
package com.valraren.tda.stub.backend;

import com.fasterxml.jackson.databind.node.ObjectNode;

final class ApiError extends RuntimeException {
    final int status;
    final int code;
    final String title;
    ObjectNode details;

    ApiError(int status, int code, String title, String message) {
        super(message);
        this.status = status;
        this.code = code;
        this.title = title;
    }

    static ApiError notFound(String what) { return new ApiError(404, 404, "Not found", what + " was not found"); }

    static ApiError bad(String message) { return new ApiError(400, 400, "Bad request", message); }

    static ApiError unauthorised() { return new ApiError(401, 401, "Unauthorised", "Sign in again to continue"); }

    static ApiError forbidden(String message) { return new ApiError(403, 403, "Forbidden", message); }

    ApiError with(ObjectNode errorDetails) { this.details = errorDetails; return this; }

    ObjectNode body() {
        return Json.o("error", Json.o("status", status, "code", code, "title", title, "message", getMessage(), "errorDetails", details));
    }
}
