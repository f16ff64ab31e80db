/*
 * Defines a protobuf-lite message with a nested params message (tag 1), an int modulus size in
 * bits (tag 2) and a byte-string public exponent (tag 3). The static setters t, u and v write
 * fields directly on an existing instance. The method i answers the runtime's requests for new
 * instances, builders, field layout and a shared parser that is created on first use. parseFrom
 * hands parsing to the runtime with the default instance as template.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

import java.util.Objects;

public final class u4_2 extends GeneratedMessageLite<u4_2, com.google.crypto.tink.proto.Builder> implements v4_2 {
    public static final int MODULUS_SIZE_IN_BITS_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 1;
    public static final int PUBLIC_EXPONENT_FIELD_NUMBER = 3;
    /**
     * Shared prototype that getDefaultInstance returns, new builders start from and parsing uses
     * as its template.
     */
    private static final u4_2 DEFAULT_INSTANCE = new u4_2();
    /**
     * Volatile so the double-checked creation in i hands a fully built parser to other threads.
     */
    private static volatile Parser<u4_2> PARSER;
    private int modulusSizeInBits_;
    private w4_2 params_;
    /**
     * Starts empty rather than null; v stores whatever it is given without checking it.
     */
    private ByteString publicExponent_ = ByteString.EMPTY;

    public static final class Builder extends GeneratedMessageLite.Builder<u4_2, Builder> implements v4_2 {
        public Builder() {
            super(u4_2.getDefaultInstance());
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(u4_2.class, DEFAULT_INSTANCE);
    }

    // Sets the params field of the given message.
    public static void t(u4_2 message, w4_2 params) {
        // Only the message is checked; a null params is stored and later masked by getParams.
        Objects.requireNonNull(message);
        message.params_ = params;
    }

    // Sets the public exponent field of the given message.
    public static void v(u4_2 message, ByteString publicExponent) {
        Objects.requireNonNull(message);
        message.publicExponent_ = publicExponent;
    }

    // Sets the modulus size field of the given message.
    public static void u(u4_2 message, int modulusSizeInBits) {
        // Any int is stored as given, including zero or negative values.
        message.modulusSizeInBits_ = modulusSizeInBits;
    }

    public static u4_2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.h();
    }

    public static u4_2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    @Override
    public final Object i(GeneratedMessageLite.MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new u4_2();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The runtime binds these names to fields reflectively, so renaming a field
                // requires updating this array.
                Object[] objects = {"params_", "modulusSizeInBits_", "publicExponent_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Read once, then re-read under the class lock so that concurrent first calls
                // build only one parser.
                Parser<u4_2> parser = PARSER;
                if (parser == null) {
                    synchronized (u4_2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Every message reports as initialized, so the matching set request stores nothing
                // and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getModulusSizeInBits() {
        return this.modulusSizeInBits_;
    }

    public final w4_2 getParams() {
        w4_2 params = this.params_;
        // Never returns null: an unset params yields w4_2.w() instead.
        return params == null ? w4_2.w() : params;
    }

    public final ByteString getPublicExponent() {
        return this.publicExponent_;
    }
}
