package app.protobuf;

/**
 * Protobuf field config that a field descriptor carries; ProtobufTag holds its tag and IntEncoding.
 */
public @interface Protobuf
{
}
