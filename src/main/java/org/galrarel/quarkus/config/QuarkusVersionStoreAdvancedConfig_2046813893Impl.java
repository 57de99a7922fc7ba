/*
 * Holds advanced version-store settings read from a `SmallRyeConfig`. The `ConfigMappingContext`
 * constructor reads each property the same way: it appends the property's relative name to the
 * shared `StringBuilder` prefix, converts the value with the converter registered for the matching
 * interface method, stores it in a private field, then truncates the builder back to the prefix. A
 * failed read is reported to the context instead of thrown, and the field keeps its Java default.
 * Getters only return the stored fields, and `fillInOptionals` sets nothing.
 */
package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.Converter;

// smallrye generated org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig
public class QuarkusVersionStoreAdvancedConfig_2046813893Impl
    implements ConfigMappingObject,
    QuarkusVersionStoreAdvancedConfig {
  /**
   * Fields carry the getter names and are assigned only in the mapping constructor.
   */
  private int getCommitRetries;

  private int getBatchSize;

  private long getCommitTimeout;

  private int getRefLogStripes;

  private long getRetryInitialSleepMillisUpper;

  private long getRetryMaxSleepMillis;

  private String getJdbcCatalog;

  private String getJdbcSchema;

  private int getParentsPerCommit;

  private int getMaxKeyListEntitySize;

  private float getKeyListHashLoadFactor;

  private int getParentsPerRefLogEntry;

  private int getAttachmentKeysBatchSize;

  private long getAssumedWallClockDriftMicros;

  private int getKeyListEntityPrefetch;

  private long getRetryInitialSleepMillisLower;

  private int getReferencesSegmentSize;

  private int getReferencesSegmentPrefetch;

  private int getReferenceNamesBatchSize;

  private int getCommitLogScanPrefetch;

  private int getMaxKeyListSize;

  private int getKeyListDistance;

  private String getRepositoryId;

  public QuarkusVersionStoreAdvancedConfig_2046813893Impl() {
    // Reads no configuration: numeric fields stay 0 (0.0f for the float) and strings stay null.
    super();
  }

  public QuarkusVersionStoreAdvancedConfig_2046813893Impl(final ConfigMappingContext mc) {
    // The builder is shared with the context and holds this mapping's prefix when the constructor
    // starts. It is reused for every key, not copied.
    final StringBuilder sb = mc.getStringBuilder();
    // Remembers the prefix length so the builder can be truncated back after this key.
    final int len1 = sb.length();
    final SmallRyeConfig src0;
    final String key2;
    final Converter<Integer> converter3;
    // A dot is added only after a non-empty prefix. With an empty prefix the key is
    // "commit-retries"; with prefix "vs" it is "vs.commit-retries".
    if (sb.length() != 0)
      sb.append('.');
    sb.append("commit-retries");
    src0 = mc.getConfig();
    key2 = sb.toString();
    // The converter is chosen by interface type and method name, not by key, so renaming a getter
    // means changing this string too.
    converter3 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getCommitRetries");
    try {
      // The converted `Integer` is unboxed into an int. A null value would throw
      // `NullPointerException`, which is caught and reported like any other failure.
      getCommitRetries = src0.getValue(key2, converter3);
    } catch (RuntimeException e) {
      // The problem is collected by the context and construction moves on to the next property.
      // This field stays 0.
      mc.reportProblem(e);
    }
    // Restores the prefix; without it the next key would become "vs.commit-retries.tx.batch-size".
    sb.setLength(len1);
    final int len4 = sb.length();
    final SmallRyeConfig src5;
    final String key6;
    final Converter<Integer> converter7;
    if (sb.length() != 0)
      sb.append('.');
    // The relative name can itself be dotted: with prefix "vs" the key is "vs.tx.batch-size". It
    // is tied to `getBatchSize` only through the method-name string below.
    sb.append("tx.batch-size");
    src5 = mc.getConfig();
    key6 = sb.toString();
    converter7 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getBatchSize");
    try {
      getBatchSize = src5.getValue(key6, converter7);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len4);
    final int len8 = sb.length();
    final SmallRyeConfig src9;
    final String key10;
    final Converter<Long> converter11;
    if (sb.length() != 0)
      sb.append('.');
    // Read with a `Long` converter into a long field; 0L remains on failure.
    sb.append("commit-timeout");
    src9 = mc.getConfig();
    key10 = sb.toString();
    converter11 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getCommitTimeout");
    try {
      getCommitTimeout = src9.getValue(key10, converter11);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len8);
    final int len12 = sb.length();
    final SmallRyeConfig src13;
    final String key14;
    final Converter<Integer> converter15;
    if (sb.length() != 0)
      sb.append('.');
    // Uses "ref-log" with a hyphen, while the parents-per-entry key further down spells it
    // "reflog".
    sb.append("ref-log.stripes");
    src13 = mc.getConfig();
    key14 = sb.toString();
    converter15 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getRefLogStripes");
    try {
      getRefLogStripes = src13.getValue(key14, converter15);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len12);
    final int len16 = sb.length();
    final SmallRyeConfig src17;
    final String key18;
    final Converter<Long> converter19;
    if (sb.length() != 0)
      sb.append('.');
    // The upper initial-sleep bound is read here and the lower bound much later. The blocks are
    // independent because each one restores the prefix, so their order does not matter.
    sb.append("retry.initial-sleep.millis-upper");
    src17 = mc.getConfig();
    key18 = sb.toString();
    converter19 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisUpper");
    try {
      getRetryInitialSleepMillisUpper = src17.getValue(key18, converter19);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len16);
    final int len20 = sb.length();
    final SmallRyeConfig src21;
    final String key22;
    final Converter<Long> converter23;
    if (sb.length() != 0)
      sb.append('.');
    sb.append("retry.max-sleep.millis");
    src21 = mc.getConfig();
    key22 = sb.toString();
    converter23 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getRetryMaxSleepMillis");
    try {
      getRetryMaxSleepMillis = src21.getValue(key22, converter23);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len20);
    final int len24 = sb.length();
    final SmallRyeConfig src25;
    final String key26;
    final Converter<String> converter27;
    if (sb.length() != 0)
      sb.append('.');
    // String values are stored without unboxing; a failed read leaves the field null rather than
    // 0.
    sb.append("tx.jdbc.catalog");
    src25 = mc.getConfig();
    key26 = sb.toString();
    converter27 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getJdbcCatalog");
    try {
      getJdbcCatalog = src25.getValue(key26, converter27);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len24);
    final int len28 = sb.length();
    final SmallRyeConfig src29;
    final String key30;
    final Converter<String> converter31;
    if (sb.length() != 0)
      sb.append('.');
    // Shares the "tx.jdbc" group with the catalog key, so with prefix "vs" the two keys are
    // "vs.tx.jdbc.catalog" and "vs.tx.jdbc.schema".
    sb.append("tx.jdbc.schema");
    src29 = mc.getConfig();
    key30 = sb.toString();
    converter31 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getJdbcSchema");
    try {
      getJdbcSchema = src29.getValue(key30, converter31);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len28);
    final int len32 = sb.length();
    final SmallRyeConfig src33;
    final String key34;
    final Converter<Integer> converter35;
    if (sb.length() != 0)
      sb.append('.');
    // The key is "parent-per-commit" (singular) while the getter says "Parents". The configured
    // property must use the key exactly as written here.
    sb.append("parent-per-commit");
    src33 = mc.getConfig();
    key34 = sb.toString();
    converter35 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getParentsPerCommit");
    try {
      getParentsPerCommit = src33.getValue(key34, converter35);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len32);
    final int len36 = sb.length();
    final SmallRyeConfig src37;
    final String key38;
    final Converter<Integer> converter39;
    if (sb.length() != 0)
      sb.append('.');
    // "max-key-list-entity-size" is a separate property from "max-key-list-size", which is read
    // later into a different field.
    sb.append("max-key-list-entity-size");
    src37 = mc.getConfig();
    key38 = sb.toString();
    converter39 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListEntitySize");
    try {
      getMaxKeyListEntitySize = src37.getValue(key38, converter39);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len36);
    final int len40 = sb.length();
    final SmallRyeConfig src41;
    final String key42;
    final Converter<Float> converter43;
    if (sb.length() != 0)
      sb.append('.');
    // Read with a `Float` converter, so a configured value such as 0.65 is stored as a float. It
    // stays 0.0f on failure.
    sb.append("key-list-hash-load-factor");
    src41 = mc.getConfig();
    key42 = sb.toString();
    converter43 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getKeyListHashLoadFactor");
    try {
      getKeyListHashLoadFactor = src41.getValue(key42, converter43);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len40);
    final int len44 = sb.length();
    final SmallRyeConfig src45;
    final String key46;
    final Converter<Integer> converter47;
    if (sb.length() != 0)
      sb.append('.');
    // Singular "parent" again, and "reflog" without the hyphen used by "ref-log.stripes".
    sb.append("parent-per-reflog-entry");
    src45 = mc.getConfig();
    key46 = sb.toString();
    converter47 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getParentsPerRefLogEntry");
    try {
      getParentsPerRefLogEntry = src45.getValue(key46, converter47);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len44);
    final int len48 = sb.length();
    final SmallRyeConfig src49;
    final String key50;
    final Converter<Integer> converter51;
    if (sb.length() != 0)
      sb.append('.');
    sb.append("attachment-keys-batch-size");
    src49 = mc.getConfig();
    key50 = sb.toString();
    converter51 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getAttachmentKeysBatchSize");
    try {
      getAttachmentKeysBatchSize = src49.getValue(key50, converter51);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len48);
    final int len52 = sb.length();
    final SmallRyeConfig src53;
    final String key54;
    final Converter<Long> converter55;
    if (sb.length() != 0)
      sb.append('.');
    // Stored as a long count of microseconds under the name given in the key.
    sb.append("assumed-wall-clock-drift-micros");
    src53 = mc.getConfig();
    key54 = sb.toString();
    converter55 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getAssumedWallClockDriftMicros");
    try {
      getAssumedWallClockDriftMicros = src53.getValue(key54, converter55);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len52);
    final int len56 = sb.length();
    final SmallRyeConfig src57;
    final String key58;
    final Converter<Integer> converter59;
    if (sb.length() != 0)
      sb.append('.');
    sb.append("key-list-entity-prefetch");
    src57 = mc.getConfig();
    key58 = sb.toString();
    converter59 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getKeyListEntityPrefetch");
    try {
      getKeyListEntityPrefetch = src57.getValue(key58, converter59);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len56);
    final int len60 = sb.length();
    final SmallRyeConfig src61;
    final String key62;
    final Converter<Long> converter63;
    if (sb.length() != 0)
      sb.append('.');
    // The lower bound is stored as read; nothing here compares it with the upper bound read
    // earlier.
    sb.append("retry.initial-sleep.millis-lower");
    src61 = mc.getConfig();
    key62 = sb.toString();
    converter63 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisLower");
    try {
      getRetryInitialSleepMillisLower = src61.getValue(key62, converter63);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len60);
    final int len64 = sb.length();
    final SmallRyeConfig src65;
    final String key66;
    final Converter<Integer> converter67;
    if (sb.length() != 0)
      sb.append('.');
    // Shares the "references.segment" group with the prefetch key that follows.
    sb.append("references.segment.size");
    src65 = mc.getConfig();
    key66 = sb.toString();
    converter67 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentSize");
    try {
      getReferencesSegmentSize = src65.getValue(key66, converter67);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len64);
    final int len68 = sb.length();
    final SmallRyeConfig src69;
    final String key70;
    final Converter<Integer> converter71;
    if (sb.length() != 0)
      sb.append('.');
    sb.append("references.segment.prefetch");
    src69 = mc.getConfig();
    key70 = sb.toString();
    converter71 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentPrefetch");
    try {
      getReferencesSegmentPrefetch = src69.getValue(key70, converter71);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len68);
    final int len72 = sb.length();
    final SmallRyeConfig src73;
    final String key74;
    final Converter<Integer> converter75;
    if (sb.length() != 0)
      sb.append('.');
    // With prefix "vs" the key is "vs.reference-names.batch.size".
    sb.append("reference-names.batch.size");
    src73 = mc.getConfig();
    key74 = sb.toString();
    converter75 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getReferenceNamesBatchSize");
    try {
      getReferenceNamesBatchSize = src73.getValue(key74, converter75);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len72);
    final int len76 = sb.length();
    final SmallRyeConfig src77;
    final String key78;
    final Converter<Integer> converter79;
    if (sb.length() != 0)
      sb.append('.');
    // The group "commit-log" is hyphenated, and the leaf name is "scan-prefetch".
    sb.append("commit-log.scan-prefetch");
    src77 = mc.getConfig();
    key78 = sb.toString();
    converter79 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getCommitLogScanPrefetch");
    try {
      getCommitLogScanPrefetch = src77.getValue(key78, converter79);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len76);
    final int len80 = sb.length();
    final SmallRyeConfig src81;
    final String key82;
    final Converter<Integer> converter83;
    if (sb.length() != 0)
      sb.append('.');
    // Distinct from "max-key-list-entity-size" above; each key fills its own field.
    sb.append("max-key-list-size");
    src81 = mc.getConfig();
    key82 = sb.toString();
    converter83 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListSize");
    try {
      getMaxKeyListSize = src81.getValue(key82, converter83);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len80);
    final int len84 = sb.length();
    final SmallRyeConfig src85;
    final String key86;
    final Converter<Integer> converter87;
    if (sb.length() != 0)
      sb.append('.');
    sb.append("key-list-distance");
    src85 = mc.getConfig();
    key86 = sb.toString();
    converter87 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getKeyListDistance");
    try {
      getKeyListDistance = src85.getValue(key86, converter87);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    sb.setLength(len84);
    final int len88 = sb.length();
    final SmallRyeConfig src89;
    final String key90;
    final Converter<String> converter91;
    if (sb.length() != 0)
      sb.append('.');
    // The last property read. A failed read leaves the repository id null.
    sb.append("repository-id");
    src89 = mc.getConfig();
    key90 = sb.toString();
    converter91 = mc.getValueConverter(
        QuarkusVersionStoreAdvancedConfig.class, "getRepositoryId");
    try {
      getRepositoryId = src89.getValue(key90, converter91);
    } catch (RuntimeException e) {
      mc.reportProblem(e);
    }
    // After this final truncation the builder holds the same prefix the constructor received, so
    // the caller sees it unchanged.
    sb.setLength(len88);
  }

  @Override
  public void fillInOptionals(final ConfigMappingContext mc) {
    // Only fetches the builder and discards it. No member is optional, so nothing is filled in
    // after construction.
    mc.getStringBuilder();
  }

  @Override
  public int getCommitRetries() {
    // Returns the value read at construction, or 0 if that read was reported as a problem.
    return getCommitRetries;
  }

  @Override
  public int getBatchSize() {
    return getBatchSize;
  }

  @Override
  public long getCommitTimeout() {
    return getCommitTimeout;
  }

  @Override
  public int getRefLogStripes() {
    return getRefLogStripes;
  }

  @Override
  public long getRetryInitialSleepMillisUpper() {
    return getRetryInitialSleepMillisUpper;
  }

  @Override
  public long getRetryMaxSleepMillis() {
    return getRetryMaxSleepMillis;
  }

  @Override
  public String getJdbcCatalog() {
    return getJdbcCatalog;
  }

  @Override
  public String getJdbcSchema() {
    return getJdbcSchema;
  }

  @Override
  public int getParentsPerCommit() {
    return getParentsPerCommit;
  }

  @Override
  public int getMaxKeyListEntitySize() {
    return getMaxKeyListEntitySize;
  }

  @Override
  public float getKeyListHashLoadFactor() {
    // Returns 0.0f when the float read failed.
    return getKeyListHashLoadFactor;
  }

  @Override
  public int getParentsPerRefLogEntry() {
    return getParentsPerRefLogEntry;
  }

  @Override
  public int getAttachmentKeysBatchSize() {
    return getAttachmentKeysBatchSize;
  }

  @Override
  public long getAssumedWallClockDriftMicros() {
    return getAssumedWallClockDriftMicros;
  }

  @Override
  public int getKeyListEntityPrefetch() {
    return getKeyListEntityPrefetch;
  }

  @Override
  public long getRetryInitialSleepMillisLower() {
    return getRetryInitialSleepMillisLower;
  }

  @Override
  public int getReferencesSegmentSize() {
    return getReferencesSegmentSize;
  }

  @Override
  public int getReferencesSegmentPrefetch() {
    return getReferencesSegmentPrefetch;
  }

  @Override
  public int getReferenceNamesBatchSize() {
    return getReferenceNamesBatchSize;
  }

  @Override
  public int getCommitLogScanPrefetch() {
    return getCommitLogScanPrefetch;
  }

  @Override
  public int getMaxKeyListSize() {
    return getMaxKeyListSize;
  }

  @Override
  public int getKeyListDistance() {
    return getKeyListDistance;
  }

  @Override
  public String getRepositoryId() {
    // Returns null when the repository-id read failed or the no-argument constructor was used.
    return getRepositoryId;
  }
}
