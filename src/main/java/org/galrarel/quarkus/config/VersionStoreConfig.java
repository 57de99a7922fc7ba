package org.galrarel.quarkus.config;

/** Which store keeps the repository, from {@code galrarel.version.store.type}. */
public interface VersionStoreConfig {

    /**
     * Each constant needs its own case in the switch of DatabaseAdapterProvider.
     */
    enum VersionStoreType {
        JDBC,
        MONGODB,
        DYNAMODB
    }

    VersionStoreType getVersionStoreType();
}
