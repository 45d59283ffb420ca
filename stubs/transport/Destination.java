// Stand-in for the datatransport runtime's transport context (its internals aren't served under this name): a backend and a priority.
package transport;

import events.EventPriority;

public final class Destination {
    public final String backend;
    public final EventPriority priority;

    public Destination(String backend, EventPriority priority) {
        this.backend = backend;
        this.priority = priority;
    }

    public Destination withPriority(EventPriority priority) {
        return new Destination(backend, priority);
    }
}
