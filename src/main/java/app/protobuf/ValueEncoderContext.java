package app.protobuf;

import java.io.IOException;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

/** A simple value encoder context that proxies data back to ProtobufDataEncoder */
public final class ValueEncoderContext implements com.google.firebase.encoders.ValueEncoderContext
{

    /** The Field that we are currently adding a value for. */
    public FieldDescriptor field;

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
    public com.google.firebase.encoders.ValueEncoderContext add(String value) throws IOException
    {
        // Exactly one value per reset; a second call throws instead of writing the field twice.
        if (done)
        {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        done = true;
        encoder.encodeObject(field, value, skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(boolean value) throws IOException
    {
        if (done)
        {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        done = true;
        // Booleans go out as varint 0 or 1, so false is dropped when skipDefault is set.
        encoder.encodeInt(field, value ? 1 : 0, skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(float value) throws IOException
    {
        checkFirstValue();
        encoder.encodeObject(field, value, skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(double value) throws IOException
    {
        checkFirstValue();
        encoder.encodeDouble(field, value, skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(int value) throws IOException
    {
        checkFirstValue();
        encoder.encodeInt(field, value, skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(long value) throws IOException
    {
        checkFirstValue();
        encoder.encodeLong(field, value, skipDefault);
        return this;
    }

    @Override
    public com.google.firebase.encoders.ValueEncoderContext add(byte[] value) throws IOException
    {
        checkFirstValue();
        encoder.encodeObject(field, value, skipDefault);
        return this;
    }

    /** Same one-value rule as add(String) and add(boolean). */
    private void checkFirstValue()
    {
        if (done)
        {
            throw new EncodingException(
                    "Cannot encode a second value in the ValueEncoderContext");
        }
        done = true;
    }
}
