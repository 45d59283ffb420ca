/*
 * Tests ProtobufDataEncoder by registering encoders per class in two maps, encoding into an
 * in-memory stream and comparing the exact bytes or the exception raised. A fallback encoder
 * throws for any class that has no registered encoder.
 */
package app.protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ProtobufDataEncoderTest
{
    enum Shape { SQUARE, CIRCLE }

    static final class Inner {}

    static final class Message {}

    static final class Label {}

    /**
     * Builds a descriptor named after its tag that carries a ProtobufTag, the property from which
     * the encoder takes the field number and the integer encoding.
     */
    static FieldDescriptor field(int tag, IntEncoding encoding)
    {
        return FieldDescriptor.builder("f" + tag).withProperty(new ProtobufTag(tag, encoding)).build();
    }

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Map<Class<?>, Object> objectEncoders = new HashMap<>();
    final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    final ProtobufDataEncoder encoder = new ProtobufDataEncoder(out, objectEncoders, valueEncoders,
            (value, ctx) -> { throw new EncodingException("No encoder for " + value.getClass()); });

    @Test
    public void encodesMessageThroughRegisteredEncoders() throws Exception
    {
        objectEncoders.put(Inner.class, (ObjectEncoder<Inner>) (inner, ctx) ->
                ctx.add(field(1, IntEncoding.DEFAULT), 1));
        objectEncoders.put(Message.class, (ObjectEncoder<Message>) (message, ctx) -> ctx
                .add(field(1, IntEncoding.DEFAULT), 150)
                .add(field(2, IntEncoding.SIGNED), -2)
                .add(field(3, IntEncoding.FIXED), 1L)
                .add(field(4, IntEncoding.DEFAULT), "é")
                .add(field(5, IntEncoding.DEFAULT), Arrays.asList(1, 0))
                .add(field(6, IntEncoding.DEFAULT), Collections.singletonMap("k", 1))
                .add(field(7, IntEncoding.DEFAULT), new Inner())
                .add(field(8, IntEncoding.DEFAULT), Shape.CIRCLE)
                .add(field(9, IntEncoding.DEFAULT), 0));

        // inline writes the message's fields straight to the stream, with no enclosing key or
        // length, so the bytes begin at field 1.
        encoder.inline(new Message());

        // Each key byte is the field number shifted left three bits, ORed with the wire type:
        // field 4 length-delimited gives 4 << 3 | 2 = 0x22, and field 3 fixed64 gives 3 << 3 | 1 =
        // 0x19.
        assertArrayEquals(new byte[] {
                0x08, (byte) 0x96, 0x01,                     // 1: varint 150
                0x10, 0x03,                                  // 2: zig-zag -2
                0x19, 1, 0, 0, 0, 0, 0, 0, 0,                // 3: fixed64 1
                0x22, 0x02, (byte) 0xC3, (byte) 0xA9,        // 4: "é" as two UTF-8 bytes
                0x28, 0x01, 0x28, 0x00,                      // 5: repeated, zero kept
                0x32, 0x05, 0x0A, 0x01, 'k', 0x10, 0x01,     // 6: map entry {key, value}
                0x3A, 0x02, 0x08, 0x01,                      // 7: nested message
                0x40, 0x01                                   // 8: enum ordinal; 9: zero skipped
        }, out.toByteArray());
    }

    @Test
    public void fieldWithoutProtobufConfigThrows()
    {
        // A descriptor made with FieldDescriptor.of carries no ProtobufTag, so the encoder has no
        // field number and rejects it.
        assertThrows(EncodingException.class, () -> encoder.add(FieldDescriptor.of("plain"), 5));
    }

    @Test
    public void secondValueInValueEncoderContextThrows()
    {
        // This value encoder writes twice into one context; the test expects the second add to
        // fail with a message that names it.
        valueEncoders.put(Label.class, (ValueEncoder<Label>) (label, ctx) -> ctx.add("a").add("b"));

        EncodingException e = assertThrows(EncodingException.class,
                () -> encoder.add(field(1, IntEncoding.DEFAULT), new Label()));
        assertTrue(e.getMessage().contains("second value"));
    }
}
