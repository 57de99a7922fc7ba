package org.galrarel.quarkus.cli;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InstanceHandle;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.QuarkusApplication;
import picocli.CommandLine;
import picocli.CommandLine.Command;
import picocli.CommandLine.HelpCommand;

/** The top command and the program's start: it runs the command line over commands from the container. */
@Command(name = "galrarel-quarkus-cli", mixinStandardHelpOptions = true,
        versionProvider = VersionProvider.class,
        subcommands = { HelpCommand.class, CheckContent.class, EraseRepository.class, RepoMaintenance.class })
public class GalrarelCli implements QuarkusApplication {

    public static void main(String... args) {
        // Before anything logs: with another log manager, a failed start would exit without a word.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Quarkus.run(GalrarelCli.class, args);
    }

    @Override
    public int run(String... args) {
        // Commands come from the container so that their injected fields are set; the factory is
        // handed this instance, which is not built by it.
        return new CommandLine(this, new CommandLine.IFactory() {
            @Override
            public <K> K create(Class<K> type) throws Exception {
                InstanceHandle<K> instance = Arc.container().instance(type);
                // Types with no bean, such as HelpCommand and VersionProvider, are made by
                // picocli's default factory.
                return instance.isAvailable() ? instance.get() : CommandLine.defaultFactory().create(type);
            }
        }).execute(args);
    }
}
