// Stand-in for gRPC's ASCII string marshaller (gRPC isn't served).
package marshal;

import java.nio.charset.StandardCharsets;

public final class AsciiMarshaller {
    public String parse(byte[] serialized) {
        return new String(serialized, StandardCharsets.US_ASCII);
    }
}
