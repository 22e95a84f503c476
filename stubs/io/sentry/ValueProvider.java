package io.sentry;

/** Stand-in for a Sentry object that gives a value on getValue(). */
public interface ValueProvider {
    Object getValue();
}
