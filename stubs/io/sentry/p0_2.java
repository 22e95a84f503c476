package io.sentry;

/** Stand-in for a Sentry type: only its nested value supplier. */
public interface p0_2 {
    interface b_2 {
        Object e();
    }
}
