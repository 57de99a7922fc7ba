/*
 * Builds the database adapter for the configured store type over a client taken from the Arc
 * container, then initializes the repository on it before returning it. The switch names every
 * constant of the store-type enum, so each type yields an adapter. The returned adapter always has
 * its storage created, and a repository that had no reference gets the default branch.
 */
package org.galrarel.quarkus.providers;

import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;
import org.galrarel.versioned.persist.dynamodb.DynamoDatabaseAdapter;
import org.galrarel.versioned.persist.jdbc.JdbcDatabaseAdapter;
import org.galrarel.versioned.persist.mongodb.MongoDatabaseAdapter;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;
import io.quarkus.mongodb.runtime.MongoClients;
import software.amazon.awssdk.services.dynamodb.DynamoDbClientBuilder;

/** Makes the adapter of the configured store, over that store's client, and initializes the repository. */
public class DatabaseAdapterProvider {

    /**
     * Client name passed to MongoClients for both the configuration lookup and the client
     * creation, so the database name and the connection come from the same client entry.
     */
    private static final String DEFAULT_CLIENT = "<default>";

    public static DatabaseAdapter databaseAdapter(VersionStoreConfig storeConfig, DatabaseAdapterConfig adapterConfig,
            ServerConfig serverConfig) {
        DatabaseAdapter adapter = switch (storeConfig.getVersionStoreType()) {
            case JDBC -> new JdbcDatabaseAdapter(adapterConfig, Arc.container().instance(AgroalDataSource.class).get());
            case MONGODB -> {
                MongoClients clients = Arc.container().instance(MongoClients.class).get();
                // Throws at startup, before any Mongo client is created, when the matched client
                // configuration has no database set.
                String database = clients.getMatchingMongoClientConfig(DEFAULT_CLIENT).database
                        .orElseThrow(() -> new IllegalArgumentException("quarkus.mongodb.database is not set"));
                yield new MongoDatabaseAdapter(adapterConfig, clients.createMongoClient(DEFAULT_CLIENT).getDatabase(database));
            }
            case DYNAMODB -> new DynamoDatabaseAdapter(adapterConfig,
                    Arc.container().instance(DynamoDbClientBuilder.class).get().build());
        };
        // Runs for every store type, so the returned adapter has its storage in place and an empty
        // repository has its default branch at NO_ANCESTOR.
        adapter.initializeRepo(serverConfig.getDefaultBranch());
        return adapter;
    }
}
