/*
 * A subcommand that runs the adapter's repository maintenance and prints each returned category
 * with its count, one per line, then exits 0.
 */
package org.galrarel.quarkus.cli;

import picocli.CommandLine.Command;

@Command(name = "repo-maintenance", mixinStandardHelpOptions = true,
        versionProvider = VersionProvider.class,
        description = "Deletes the commits that no reference reaches.")
public class RepoMaintenance extends BaseCommand {

    @Override
    public Integer call() {
        databaseAdapter.repoMaintenance()
                .forEach((category, count) -> spec.commandLine().getOut().printf("%s: %d%n", category, count));
        return 0;
    }
}
