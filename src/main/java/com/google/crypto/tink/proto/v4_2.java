/*
 * Empty interface over MessageLiteOrBuilder, implemented by u4_2 and its Builder.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface v4_2 extends MessageLiteOrBuilder {
}
