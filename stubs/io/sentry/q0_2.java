package io.sentry;

/** Stand-in for a Sentry object that gives a value on R(). */
public interface q0_2 {
    Object R();
}
