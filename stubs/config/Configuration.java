package config;

/** Stand-in for the analytics tracker's configuration type: one part of a tracker's setup. */
public interface Configuration {
}
