/*
 * Implements the Protobuf annotation type as a plain object so a FieldDescriptor can carry a field
 * number and integer encoding as a property; ProtobufDataEncoder looks the property up by
 * Protobuf.class and casts it to this class to read both values.
 */
package app.protobuf;

import java.lang.annotation.Annotation;

public final class ProtobufTag implements Protobuf
{
    public final int tag;
    public final IntEncoding intEncoding;

    public ProtobufTag(int tag, IntEncoding intEncoding)
    {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType()
    {
        return Protobuf.class;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (!(other instanceof ProtobufTag))
        {
            return false;
        }

        ProtobufTag protobufTagOther = (ProtobufTag)other;
        // Equal only when both the tag and the encoding match.
        return this.tag == protobufTagOther.tag && this.intEncoding.equals(protobufTagOther.intEncoding);
    }

    @Override
    public int hashCode()
    {
        return (0x000de0d66 ^ tag) + (0x79ad669e ^ intEncoding.hashCode());
    }

    @Override
    public String toString()
    {
        return "@com.google.firebase.encoders.proto.Protobuf(" + "tag=" + tag + "intEncoding=" + intEncoding + ")";
    }
}
