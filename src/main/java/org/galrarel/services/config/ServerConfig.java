package org.galrarel.services.config;

/** Server-side settings, from {@code galrarel.server.*}. */
public interface ServerConfig {

    /** The branch that a new repository gets and that commands use when given no reference. */
    String getDefaultBranch();
}
