// Stand-in for the datatransport runtime's transport (its internals aren't served under this name).
package transport;

public final class TransportSink {
    public final Destination destination;

    public TransportSink(Destination destination) {
        this.destination = destination;
    }
}
