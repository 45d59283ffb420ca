package app.protobuf;

import java.io.IOException;

/** A simple value encoder context that proxies data back to ProtobufDataEncoder */
public final class ValueEncoderContext implements m1.g_2
{

    /** The Field that we are currently adding a value for. */
    public m1.c field;

    /** Tracks whether a value has been added; adding a second value is an error. */
    public boolean done = false;

    /** Whether default (zero or empty) values are skipped for the current field. */
    public boolean skipDefault = false;

    /** The ProtobufDataEncoder that we are proxying. */
    public final ProtobufDataEncoder encoder;

    /**
     * One instance is reused for every value; the encoder resets done, field and skipDefault
     * before each value encoder call.
     */
    public ValueEncoderContext(ProtobufDataEncoder encoder)
    {
        this.encoder = encoder;
    }

    @Override
    public m1.g_2 b(String value) throws IOException
    {
        // Exactly one value per reset; a second call throws instead of writing the field twice.
        if (done)
        {
            throw new m1.b_2(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        done = true;
        encoder.encodeObject(field, value, skipDefault);
        return this;
    }

    @Override
    public m1.g_2 d(boolean value) throws IOException
    {
        if (done)
        {
            throw new m1.b_2(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        done = true;
        // Booleans go out as varint 0 or 1, so false is dropped when skipDefault is set.
        encoder.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }
}
