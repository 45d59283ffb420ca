// Stand-in for the datatransport forced sender (its internals aren't served): the transport it sends through.
package senders;

public final class SyncSender {
    public final Object transport;

    public SyncSender(Object transport) {
        this.transport = transport;
    }
}
