package org.slf4j;

/** Stand-in for SLF4J's logger factory interface: one logger per name. */
public interface ILoggerFactory {
    Logger getLogger(String name);
}
