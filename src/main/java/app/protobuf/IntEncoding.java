package app.protobuf;

/**
 * Picks the wire form for int and long fields; floats and doubles ignore it.
 */
public enum IntEncoding {
    /** Use the Java type's default encoding. */
    DEFAULT,

    /** Use zig-zag encoding for integers. */
    SIGNED,

    /** Use fixed-width encoding for fixed32/fixed64/sfixed32/sfixed64 values. */
    FIXED
}
