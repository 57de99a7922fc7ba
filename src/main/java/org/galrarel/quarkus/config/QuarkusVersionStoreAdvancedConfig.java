package org.galrarel.quarkus.config;

import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

/**
 * The advanced version store settings, under {@link #PREFIX}; the program builds their
 * implementation, {@link QuarkusVersionStoreAdvancedConfig_2046813893Impl}, over the running config.
 */
public interface QuarkusVersionStoreAdvancedConfig extends DatabaseAdapterConfig {

    /**
     * The root of every advanced setting key.
     */
    String PREFIX = "galrarel.version.store.advanced";

    // Declared here too: the mapping looks up each setting's converter among this interface's own members.
    @Override
    String getRepositoryId();

    @Override
    int getBatchSize();

    @Override
    String getJdbcCatalog();

    @Override
    String getJdbcSchema();

    int getCommitRetries();

    long getCommitTimeout();

    int getRefLogStripes();

    long getRetryInitialSleepMillisUpper();

    long getRetryMaxSleepMillis();

    int getParentsPerCommit();

    int getMaxKeyListEntitySize();

    float getKeyListHashLoadFactor();

    int getParentsPerRefLogEntry();

    int getAttachmentKeysBatchSize();

    long getAssumedWallClockDriftMicros();

    int getKeyListEntityPrefetch();

    long getRetryInitialSleepMillisLower();

    int getReferencesSegmentSize();

    int getReferencesSegmentPrefetch();

    int getReferenceNamesBatchSize();

    int getCommitLogScanPrefetch();

    int getMaxKeyListSize();

    int getKeyListDistance();
}
