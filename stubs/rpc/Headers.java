// Stand-in for gRPC's response Metadata (gRPC isn't served): header names and values as ASCII bytes.
package rpc;

import marshal.AsciiMarshaller;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Headers {
    public static final AsciiMarshaller ASCII_MARSHALLER = new AsciiMarshaller();
    private final List<byte[]> names = new ArrayList<>();
    private final List<byte[]> values = new ArrayList<>();
    public int size;

    public void put(AsciiHeaderKey key, String value) {
        names.add(key.name.getBytes(StandardCharsets.US_ASCII));
        values.add(value.getBytes(StandardCharsets.US_ASCII));
        size++;
    }

    public byte[] nameBytes(int index) {
        return names.get(index);
    }

    /** The last value stored under the key's name, parsed by its marshaller; null when there is none. */
    public Object get(AsciiHeaderKey key) {
        byte[] name = key.name.getBytes(StandardCharsets.US_ASCII);
        for (int i = size - 1; i >= 0; i--) {
            if (Arrays.equals(names.get(i), name)) {
                return key.marshaller.parse(values.get(i));
            }
        }
        return null;
    }
}
