package com.google.protobuf;

/** Stand-in for protobuf's renamed internal holder of the empty byte array; hands on to the served Internal. */
public final class z_2 {
    public static final byte[] b = Internal.EMPTY_BYTE_ARRAY;
}
