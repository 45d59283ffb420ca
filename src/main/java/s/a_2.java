package s;

import app.protobuf.IntEncoding;
import app.protobuf.Protobuf;
import app.protobuf.ProtobufTag;

/** Builder of a @Protobuf config: set the tag in b, then a() builds it with the default IntEncoding. */
public final class a_2
{
    public int b;

    public static a_2 b()
    {
        return new a_2();
    }

    public Protobuf a()
    {
        return new ProtobufTag(b, IntEncoding.DEFAULT);
    }
}
