/*
 * A subcommand that erases every reference and commit through the adapter, but only when --confirm
 * repeats the configured repository id exactly. Otherwise it prints the confirming command to
 * stderr and exits 1 without erasing.
 */
package org.galrarel.quarkus.cli;

import javax.inject.Inject;

import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

import picocli.CommandLine.Command;
import picocli.CommandLine.Option;

@Command(name = "erase-repository", mixinStandardHelpOptions = true,
        versionProvider = VersionProvider.class,
        description = "Erases every reference and commit of the configured repository.")
public class EraseRepository extends BaseCommand {

    @Inject
    DatabaseAdapterConfig adapterConfig;

    @Option(names = "--confirm", paramLabel = "REPOSITORY-ID",
            description = "The configured repository id, to confirm the erasure.")
    String confirm;

    @Override
    public Integer call() {
        String repositoryId = adapterConfig.getRepositoryId();
        // Compared from the configured side, so an absent --confirm (null) never matches.
        if (!repositoryId.equals(confirm)) {
            spec.commandLine().getErr().printf(
                    "Nothing erased. To erase the repository '%s', pass --confirm %s%n", repositoryId, repositoryId);
            return 1;
        }
        databaseAdapter.eraseRepo();
        spec.commandLine().getOut().printf("Repository '%s' erased.%n", repositoryId);
        return 0;
    }
}
