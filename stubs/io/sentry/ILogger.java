package io.sentry;

/** Stand-in for Sentry's logger that writers report to: passed through, no member called. */
public interface ILogger {}
