package org.galrarel.quarkus.cli;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;

import picocli.CommandLine.Model.CommandSpec;
import picocli.CommandLine.Spec;

/** What every command gets: the repository's adapter and the settings, filled in by its bean. */
public abstract class BaseCommand implements Callable<Integer> {

    @Inject
    DatabaseAdapter databaseAdapter;

    @Inject
    ServerConfig serverConfig;

    @Inject
    VersionStoreConfig versionStoreConfig;

    /**
     * Set by picocli, not by the container; the command's out and err come from it.
     */
    @Spec
    CommandSpec spec;
}
