package core;

import config.Configuration;

/** Stand-in for the analytics tracker's configuration update: the configuration a part is built from. */
public final class ConfigurationUpdate {
    public Configuration source;
}
