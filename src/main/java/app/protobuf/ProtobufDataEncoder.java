package app.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;

/**
 * DataEncoder that outputs protocol-buffer encoded binary data to an underlying OutputStream.
 */
public final class ProtobufDataEncoder implements ObjectEncoderContext
{

    /** Predefined FieldDescriptor with tag 1, used for the key of map entries. */
    public static final FieldDescriptor KEY_FIELD;

    /** Predefined FieldDescriptor with tag 2, used for the value of map entries. */
    public static final FieldDescriptor VALUE_FIELD;

    /** Predefined encoder used for encoding Map entries. */
    public static final ObjectEncoder ENTRY_ENCODER;

    /**
     * Map entries are written as nested messages with the key under tag 1 and the value under tag
     * 2, the layout protobuf uses for map fields.
     */
    static
    {
        KEY_FIELD = FieldDescriptor.builder("key").withProperty(new ProtobufTag(1, IntEncoding.DEFAULT)).build();
        VALUE_FIELD = FieldDescriptor.builder("value").withProperty(new ProtobufTag(2, IntEncoding.DEFAULT)).build();
        ENTRY_ENCODER =
                (entry, ctx) ->
                {
                    ((ObjectEncoderContext) ctx).add(KEY_FIELD, ((Map.Entry) entry).getKey());
                    ((ObjectEncoderContext) ctx).add(VALUE_FIELD, ((Map.Entry) entry).getValue());
                };
    }

    /** ValueEncoderContext that is reused for every call to a value encoder. */
    public final ValueEncoderContext valueContext = new ValueEncoderContext(this);

    /** The OutputStream that data should be written to. */
    public OutputStream output;

    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallbackEncoder;

    public ProtobufDataEncoder(
            ByteArrayOutputStream stream,
            Map objectEncoders,
            Map valueEncoders,
            ObjectEncoder fallbackEncoder)
    {
        this.output = stream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public static int getTag(FieldDescriptor input)
    {
        // Every field that reaches the wire must carry Protobuf config, or encoding throws.
        Protobuf protobuf = (Protobuf)input.getProperty(Protobuf.class);
        if (protobuf == null)
        {
            throw new EncodingException("Field has no @Protobuf config");
        }
        return ((ProtobufTag) protobuf).tag;
    }

    /**
     * Writes encoded protocol buffer varint data to the stream. It encodes 7 bits of data at a time
     * and uses the other bit as an indicator of whether there are more bytes to follow in the varint.
     */
    public void writeVarInt32(int value) throws IOException
    {
        while (true)
        {
            // Value fits in 7 bits: last byte, high bit clear. Example: 300 is written as 0xAC
            // 0x02.
            if ((value & ~0x7F) == 0)
            {
                output.write(value & 0x7F);
                return;
            }
            output.write((value & 0x7F) | 0x80);
            // Unsigned shift, so a negative int ends after five bytes instead of looping on sign
            // bits.
            value = value >>> 7;
        }
    }

    /**
     * Same scheme as writeVarInt32 for 64 bits; a negative long takes ten bytes.
     */
    public void writeVarInt64(long value) throws IOException
    {
        while (true)
        {
            if ((value & ~0x7FL) == 0)
            {
                output.write(((int)value) & 0x7F);
                return;
            }
            output.write((((int)value) & 0x7F) | 0x80);
            value = value >>> 7;
        }
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, Object value)
            throws IOException
    {
        // Public entry points always skip defaults; collection items pass false so zeros inside a
        // list are kept.
        encodeObject(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, int value) throws IOException
    {
        encodeInt(field, value, true);
        return this;
    }

    public void encodeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException
    {
        // Zero is the default value and is skipped when skipDefault is set
        if (skipDefault && value == 0)
        {
            return;
        }

        final Protobuf annotation = (Protobuf)field.getProperty(Protobuf.class);
        if (annotation == null)
        {
            throw new EncodingException("Field has no @Protobuf config");
        }
        final ProtobufTag protobufTag = (ProtobufTag) annotation;

        // The key is (tag << 3) | wire type: 0 for varint, 5 for 32-bit fixed. Example: tag 2 as
        // varint gives key 0x10.
        switch (protobufTag.intEncoding)
        {
            case DEFAULT:
                writeVarInt32(protobufTag.tag << 3);
                writeVarInt32(value);
                break;

            case SIGNED:
                writeVarInt32(protobufTag.tag << 3);
                // Zig-zag keeps small magnitudes short: 0→0, -1→1, 1→2, -2→3.
                writeVarInt32((value << 1) ^ (value >> 31));
                break;

            case FIXED:
                writeVarInt32((protobufTag.tag << 3) | 5);
                output.write(ByteBuffer.allocate(Integer.BYTES)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(value)
                        .array());
                break;
        }
    }

    public void encodeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException
    {
        // Zero is the default value and is skipped when skipDefault is set
        if (skipDefault && value == 0L)
        {
            return;
        }

        final Protobuf annotation = (Protobuf)field.getProperty(Protobuf.class);
        if (annotation == null)
        {
            throw new EncodingException("Field has no @Protobuf config");
        }
        final ProtobufTag protobufTag = (ProtobufTag) annotation;

        switch (protobufTag.intEncoding)
        {
            case DEFAULT:
                // Only the value uses 64-bit varints; the key always fits the 32-bit form.
                writeVarInt32(protobufTag.tag << 3);
                writeVarInt64(value);
                break;

            case SIGNED:
                writeVarInt32(protobufTag.tag << 3);
                writeVarInt64((value << 1) ^ (value >> 63));
                break;

            case FIXED:
                // Wire type 1: eight little-endian bytes follow.
                writeVarInt32((protobufTag.tag << 3) | 1);
                output.write(ByteBuffer.allocate(Long.BYTES)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .putLong(value)
                        .array());
                break;
        }
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException
    {
        encodeLong(field, value, true);
        return this;
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException
    {
        encodeInt(field, value ? 1 : 0, true);
        return this;
    }

    /** Encodes the double field. */
    public void encodeDouble(FieldDescriptor field, double value, boolean skipDefault)
            throws IOException
    {
        // 0.0 and -0.0 are the default value and are skipped when skipDefault is set
        if (skipDefault && value == 0d)
        {
            return;
        }

        // Doubles always use wire type 1, whatever IntEncoding says.
        writeVarInt32((getTag(field) << 3) | 1);
        output.write(ByteBuffer.allocate(Double.BYTES)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putDouble(value)
                .array());
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, double value) throws IOException
    {
        encodeDouble(field, value, true);
        return this;
    }

    /** Encodes a single object to the output stream. */
    public void encodeObject(FieldDescriptor field, Object value, boolean skipDefault)
            throws IOException
    {
        // Null writes nothing, even when skipDefault is false.
        if (value == null)
        {
            return;
        }

        // Order matters: strings, collections, maps, numbers and byte arrays are matched before
        // the registered encoders, so those maps are never consulted for such types.
        if (value instanceof CharSequence)
        {
            CharSequence string = (CharSequence) value;
            if (skipDefault && string.length() == 0)
            {
                return; // Proto 3 does have defaults for strings.
            }
            writeVarInt32((getTag(field) << 3) | 2);
            // The length prefix counts UTF-8 bytes, not chars: "é" is one char but two bytes.
            byte[] bytes = string.toString().getBytes(UTF8);
            writeVarInt32(bytes.length); // The length of the data.
            output.write(bytes); // The data.
            return;
        }

        if (value instanceof Collection)
        {
            for (Object item : (Collection<?>) value)
            {
                // Encode each item as part of the collection. This is equivalent to adding the
                // same field multiple times in the proto.
                encodeObject(field, item, false);
            }
            return;
        }

        // Entries pass skipDefault false, so an entry is written even when key and value are both
        // default.
        if (value instanceof Map)
        {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            {
                // Each entry is encoded as a nested message with a key and a value field.
                encodeNested(ENTRY_ENCODER, field, entry, false);
            }
            return;
        }

        if (value instanceof Double)
        {
            encodeDouble(field, (double) value, skipDefault);
            return;
        }

        if (value instanceof Float)
        {
            float valueFloat = (float) value;
            // 0.0 and -0.0 are the default value and are skipped when skipDefault is set
            if (skipDefault && valueFloat == 0f)
            {
                return;
            }

            writeVarInt32((getTag(field) << 3) | 5);
            output.write(ByteBuffer.allocate(Float.BYTES)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putFloat(valueFloat)
                    .array());
            return;
        }

        if (value instanceof Number)
        {
            // Integer, Short, Byte and Long all go through encodeLong and use its IntEncoding
            // handling.
            encodeLong(field, ((Number)value).longValue(), skipDefault);
            return;
        }

        if (value instanceof Boolean)
        {
            encodeInt(field, ((Boolean)value) ? 1 : 0 , skipDefault);
            return;
        }

        if (value instanceof byte[])
        {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0)
            {
                return; // Proto 3 does have defaults for bytes.
            }
            writeVarInt32((getTag(field) << 3) | 2);
            writeVarInt32(((byte[]) value).length); // The length of the data.
            output.write((byte[]) value); // The data.
            return;
        }

        // Lookup is by exact class; a subclass of a registered type does not match.
        ObjectEncoder objectEncoder =
                (ObjectEncoder)objectEncoders.get(value.getClass());
        if (objectEncoder != null)
        {
            encodeNested(objectEncoder, field, value, skipDefault);
            return;
        }


        ValueEncoder valueEncoder =
                (ValueEncoder)valueEncoders.get(value.getClass());
        if (valueEncoder != null)
        {
            // The shared context holds one field at a time and must be reset before each use.
            valueContext.done = false;
            valueContext.field = field;
            valueContext.skipDefault = skipDefault;
            valueEncoder.encode(value, valueContext);
            return;
        }

        // IntEncodable values and enums always skip zero, regardless of skipDefault.
        if (value instanceof IntEncodable)
        {
            encodeInt(field, ((IntEncodable) value).getNumber(), true);
            return;
        }

        if (value instanceof Enum)
        {
            // Uses ordinal(), so reordering enum constants changes the encoded number.
            encodeInt(field, ((Enum) value).ordinal(), true);
            return;
        }

        encodeNested(fallbackEncoder, field, value, skipDefault);
    }

    /**
     * Performs the actual process of encoding a nested object. First write to an intermidiate
     * CountingOutputStream to get the byte size of the field, then write the length, then actually
     * encode the field.
     */
    public void encodeNested(
            ObjectEncoder objectEncoder,
            FieldDescriptor field,
            Object value,
            boolean skipDefault)
            throws IOException
    {
        // Encode the nested message, and in the process capture the length of the
        // encoded data.
        long length;
        // Encodes twice: first into a counting stream to learn the length prefix, then for real.
        // The encoder must write the same bytes both times.
        try (CountingOutputStream countingStream = new CountingOutputStream())
        {
            OutputStream currentOutput = output;
            output = countingStream;
            try
            {
                objectEncoder.encode(value, this);
            }
            finally
            {
                // Restored in finally so a throwing encoder leaves output on the real stream.
                output = currentOutput;
            }
            length = countingStream.count;
        }

        // Now that we have the real size of the nested message, write the actual
        // message.
        if (skipDefault && length == 0)
        {
            return;
        }

        // Wire type 2, length-delimited. Example: tag 3 gives key 0x1A.
        writeVarInt32((getTag(field) << 3) | 2);
        writeVarInt64(length);
        objectEncoder.encode(value, this);
    }

    @Override
    public ObjectEncoderContext add(FieldDescriptor field, float value) throws IOException
    {
        encodeObject(field, value, true);
        return this;
    }

    // Fields named without a descriptor carry no @Protobuf config, so writing them throws.
    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException
    {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, double value) throws IOException
    {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, int value) throws IOException
    {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, long value) throws IOException
    {
        return add(FieldDescriptor.of(name), value);
    }

    @Override
    public ObjectEncoderContext add(String name, boolean value) throws IOException
    {
        return add(FieldDescriptor.of(name), value);
    }

    /** Writes a top-level message: its fields go out bare, through its registered object encoder. */
    @Override
    public ObjectEncoderContext inline(Object value) throws IOException
    {
        ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(value.getClass());
        (objectEncoder != null ? objectEncoder : fallbackEncoder).encode(value, this);
        return this;
    }

    // Protobuf has no open-ended nested messages: a nested message goes through a registered
    // object encoder.
    @Override
    public ObjectEncoderContext nested(String name)
    {
        throw new EncodingException("nested() is not supported by protobuf encoding");
    }

    @Override
    public ObjectEncoderContext nested(FieldDescriptor field)
    {
        throw new EncodingException("nested() is not supported by protobuf encoding");
    }

    public static final Charset UTF8 = Charset.forName("UTF-8");

}
