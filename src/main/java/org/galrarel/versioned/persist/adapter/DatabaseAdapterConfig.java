package org.galrarel.versioned.persist.adapter;

/** The settings that the database adapters read. */
public interface DatabaseAdapterConfig {

    /** Names the repository: one store can hold several, and an adapter only sees its own. */
    String getRepositoryId();

    /** How many rows a JDBC adapter changes in one batch. */
    int getBatchSize();

    /** The catalog of the JDBC adapter's tables. */
    String getJdbcCatalog();

    /** The schema of the JDBC adapter's tables. */
    String getJdbcSchema();
}
