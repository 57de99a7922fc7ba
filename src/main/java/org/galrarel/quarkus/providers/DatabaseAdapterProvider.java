package org.galrarel.quarkus.providers;

import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;
import org.galrarel.versioned.persist.jdbc.JdbcDatabaseAdapter;
import org.galrarel.versioned.persist.mongodb.MongoDatabaseAdapter;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;
import io.quarkus.mongodb.runtime.MongoClients;

/** Makes the adapter of the configured store, over that store's client, and initializes the repository. */
public class DatabaseAdapterProvider {

    private static final String DEFAULT_CLIENT = "<default>";

    public static DatabaseAdapter databaseAdapter(VersionStoreConfig storeConfig, DatabaseAdapterConfig adapterConfig,
            ServerConfig serverConfig) {
        DatabaseAdapter adapter;
        switch (storeConfig.getVersionStoreType()) {
            case JDBC:
                adapter = new JdbcDatabaseAdapter(adapterConfig, Arc.container().instance(AgroalDataSource.class).get());
                break;
            case MONGODB:
                MongoClients clients = Arc.container().instance(MongoClients.class).get();
                String database = clients.getMatchingMongoClientConfig(DEFAULT_CLIENT).database
                        .orElseThrow(() -> new IllegalArgumentException("quarkus.mongodb.database is not set"));
                adapter = new MongoDatabaseAdapter(adapterConfig,
                        clients.createMongoClient(DEFAULT_CLIENT).getDatabase(database));
                break;
            default:
                throw new IllegalArgumentException("Unsupported version store type " + storeConfig.getVersionStoreType());
        }
        adapter.initializeRepo(serverConfig.getDefaultBranch());
        return adapter;
    }
}
