package app.protobuf;

/** A value encoded as its protobuf number, like a proto enum. */
public interface IntEncodable
{
    /**
     * The number is what gets encoded, so a value must always return the same number.
     */
    int getNumber();
}
