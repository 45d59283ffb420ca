package com.google.protobuf;

/**
 * A stream or resume token's bytes, as R8 merged it into this package.
 */
public final class m_2 {
    private final byte[] bytes;

    public m_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }
}
