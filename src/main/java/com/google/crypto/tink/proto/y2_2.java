/*
 * Empty interface extending MessageLiteOrBuilder; it declares no members of its own.
 */
package com.google.crypto.tink.proto;

import com.google.crypto.tink.shaded.protobuf.MessageLiteOrBuilder;

public interface y2_2 extends MessageLiteOrBuilder {
}
