// Stand-in for gRPC's ASCII metadata key (gRPC isn't served): a lower-cased header name and its value parser.
package rpc;

import marshal.AsciiMarshaller;

import java.util.Locale;

public final class AsciiHeaderKey {
    public final String name;
    public final AsciiMarshaller marshaller;

    public AsciiHeaderKey(String name, AsciiMarshaller marshaller) {
        this.name = name.toLowerCase(Locale.ROOT);
        this.marshaller = marshaller;
    }
}
