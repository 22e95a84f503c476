package io.sentry;

/** Stand-in for a Sentry type: only its nested value supplier. */
public interface ValueSource {
    interface Supplier {
        Object get();
    }
}
