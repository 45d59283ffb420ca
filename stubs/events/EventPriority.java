// Stand-in for the datatransport event priority (its internals aren't served).
package events;

public enum EventPriority {
    HIGHEST
}
