package org.galrarel.quarkus.cli;

import org.eclipse.microprofile.config.ConfigProvider;
import picocli.CommandLine.IVersionProvider;

/** The version that -V/--version prints: the build's, as application.properties records it. */
public class VersionProvider implements IVersionProvider {

    @Override
    public String[] getVersion() {
        // Fails with NoSuchElementException if the config has no quarkus.application.version.
        return new String[] { ConfigProvider.getConfig().getValue("quarkus.application.version", String.class) };
    }
}
