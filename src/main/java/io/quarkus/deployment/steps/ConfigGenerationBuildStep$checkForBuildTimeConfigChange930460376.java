package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class ConfigGenerationBuildStep$checkForBuildTimeConfigChange930460376 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("ConfigGenerationBuildStep.checkForBuildTimeConfigChange");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    // Taken from the static Config holder rather than from the startup context. Apart from the
    // map, it is the recorder's only input.
    io.quarkus.runtime.configuration.ConfigurationRuntimeConfig configurationruntimeconfig_obj = Config.ConfigurationRuntimeConfig;
    io.quarkus.runtime.configuration.ConfigRecorder configrecorder = new io.quarkus.runtime.configuration.ConfigRecorder(configurationruntimeconfig_obj);
    // Build-time config values, checked against the runtime config
    java.util.Map map = new java.util.HashMap();
    // Every value is a String or null. Booleans, numbers and durations are stored as text, for
    // example "false" rather than Boolean.FALSE. Because a HashMap keeps one value per key, a
    // repeated key would silently overwrite the earlier value.
    map.put("quarkus.package.filter-optional-dependencies","false");
    // In the Java literal each \\ becomes one backslash, so the stored text is
    // .*\.IT[^.]+|.*IT|.*ITCase. Read as a regular expression, it matches names such as FooIT or
    // FooITCase.
    map.put("quarkus.test.exclude-pattern",".*\\.IT[^.]+|.*IT|.*ITCase");
    map.put("quarkus.package.manifest.add-implementation-entries","true");
    // A null value is kept apart from the empty string. The empty string is stored for
    // quarkus.class-loading.reloadable-artifacts, quarkus.test.arg-line and
    // quarkus.test.profile.tags, meaning a value that is present but blank.
    map.put("quarkus.native.compression.additional-args",null);
    map.put("quarkus.hibernate-validator.expressionLanguage.constraint-expression-feature-level",null);
    map.put("quarkus.bootstrap.effective-model-builder","false");
    map.put("quarkus.class-loading.reloadable-artifacts","");
    map.put("quarkus.package.output-directory",null);
    map.put("quarkus.test.include-tags",null);
    map.put("quarkus.arc.devMode.monitoring-enabled","true");
    map.put("quarkus.test.disable-console-input",null);
    map.put("quarkus.package.include-dependency-list","true");
    map.put("quarkus.datasource.jdbc.driver",null);
    map.put("quarkus.test.include-module-pattern",null);
    map.put("quarkus.package.appcds-use-container","true");
    map.put("quarkus.test.type","all");
    map.put("quarkus.package.fernflower.hash","dbf407a655");
    map.put("quarkus.native.container-runtime-options",null);
    // Durations are kept in the text form given: "2s" here, "30s" and "10m" further down, and the
    // ISO-8601 form PT1M, meaning one minute, for quarkus.test.wait-time. The map does no parsing
    // or unit conversion.
    map.put("quarkus.live-reload.retry-interval","2s");
    map.put("quarkus.log.metrics.enabled","false");
    map.put("quarkus.console.disable-input","false");
    map.put("quarkus.native.enable-vm-inspection","false");
    map.put("quarkus.live-reload.watched-resources",null);
    map.put("quarkus.package.fernflower.jar-directory","/home/runner/.quarkus");
    map.put("quarkus.arc.auto-inject-fields","true");
    map.put("quarkus.arc.auto-producer-methods","true");
    map.put("quarkus.datasource.health.enabled","true");
    map.put("quarkus.arc.detect-unused-false-positives","true");
    map.put("quarkus.test.only-test-application-module","false");
    map.put("quarkus.class-loading.removed-artifacts","");
    map.put("quarkus.test.include-pattern",null);
    map.put("quarkus.naming.enable-jndi","false");
    map.put("quarkus.package.add-runner-suffix","true");
    map.put("quarkus.hibernate-validator.methodValidation.allow-overriding-parameter-constraints","false");
    map.put("quarkus.mongodb.force-default-clients","false");
    map.put("quarkus.test.flat-class-path","false");
    map.put("quarkus.banner.path","default_banner.txt");
    map.put("quarkus.arc.ignored-split-packages",null);
    map.put("quarkus.package.create-appcds","false");
    map.put("quarkus.package.runner-suffix","-runner");
    map.put("quarkus.test.native-image-profile","prod");
    map.put("quarkus.native.report-exception-stack-traces","true");
    // Keys under quarkus.datasource.defaultDataSource are separate entries from keys such as
    // quarkus.datasource.jdbc.driver or quarkus.datasource.url. The map treats each full name as
    // its own flat key, with no nesting.
    map.put("quarkus.datasource.defaultDataSource.devservices.enabled",null);
    map.put("quarkus.ssl.native",null);
    map.put("quarkus.arc.detect-wrong-annotations","true");
    map.put("quarkus.native.resources.includes",null);
    map.put("quarkus.native.add-all-charsets","false");
    map.put("quarkus.package.quiltflower.version","1.8.1");
    map.put("quarkus.live-reload.url",null);
    map.put("quarkus.mongodb.tracing.enabled","false");
    map.put("quarkus.native.enable-isolates","true");
    map.put("quarkus.datasource.defaultDataSource.health-exclude","false");
    map.put("quarkus.application.name","nessie-quarkus-cli");
    map.put("quarkus.native.enable-http-url-handler","true");
    map.put("quarkus.tls.trust-all","false");
    map.put("quarkus.jni.library-paths",null);
    map.put("quarkus.native.user-language",null);
    map.put("quarkus.datasource.driver",null);
    map.put("quarkus.native.reuse-existing","false");
    map.put("quarkus.test.console",null);
    map.put("quarkus.test.container.network",null);
    map.put("quarkus.test.exclude-engines",null);
    map.put("quarkus.package.output-name",null);
    map.put("quarkus.class-loading.parent-first-artifacts","");
    map.put("quarkus.datasource.defaultDataSource.devservices.db-name",null);
    map.put("quarkus.live-reload.instrumentation","false");
    map.put("quarkus.datasource.defaultDataSource.devservices.username",null);
    map.put("quarkus.devservices.enabled","true");
    map.put("quarkus.devservices.timeout",null);
    map.put("quarkus.native.headless","true");
    map.put("quarkus.native.enable-fallback-images","false");
    map.put("quarkus.native.java-home","/opt/hostedtoolcache/Java_Zulu_jdk/11.0.16-8/x64");
    map.put("quarkus.live-reload.connect-timeout","30s");
    map.put("quarkus.package.appcds-builder-image",null);
    map.put("quarkus.test.arg-line","");
    map.put("quarkus.datasource.url",null);
    map.put("quarkus.dynamodb.sdk.interceptors",null);
    map.put("quarkus.test.hang-detection-timeout","10m");
    map.put("quarkus.native.publish-debug-build-process-port","true");
    map.put("quarkus.debug.generated-classes-dir",null);
    // Values keep the case they were given in: "DEBUG" here is upper case, while values such as
    // "error" and "enabled" are lower case. Any comparison against them depends on how the reader
    // handles case.
    map.put("quarkus.log.min-level","DEBUG");
    map.put("quarkus.arc.exclude-types",null);
    map.put("quarkus.test.basic-console",null);
    map.put("quarkus.datasource.defaultDataSource.devservices.password",null);
    map.put("quarkus.native.container-runtime",null);
    map.put("quarkus.application.version","0.40.1");
    map.put("quarkus.arc.selected-alternatives",null);
    map.put("quarkus.native.builder-image","quay.io/quarkus/ubi-quarkus-native-image:22.1-java17");
    map.put("quarkus.live-reload.retry-max-attempts","10");
    map.put("quarkus.native.native-image-xmx",null);
    map.put("quarkus.native.full-stack-traces","true");
    map.put("quarkus.platform.version","999-SNAPSHOT");
    map.put("quarkus.live-reload.password",null);
    map.put("quarkus.native.inline-before-analysis","true");
    map.put("quarkus.platform.artifact-id","quarkus-bom");
    map.put("quarkus.native.debug-build-process","false");
    map.put("quarkus.package.quiltflower.enabled","false");
    map.put("quarkus.native.dump-proxies","false");
    map.put("quarkus.package.main-class",null);
    map.put("quarkus.hibernate-validator.methodValidation.allow-parameter-constraints-on-parallel-methods","false");
    map.put("quarkus.mongodb.devservices.image-name",null);
    map.put("quarkus.test.wait-time","PT1M");
    map.put("quarkus.package.included-optional-dependencies",null);
    map.put("quarkus.package.quiltflower.jar-directory","/home/runner/.quarkus");
    map.put("quarkus.datasource.jdbc.transactions","enabled");
    map.put("quarkus.bootstrap.misaligned-platform-imports","error");
    map.put("quarkus.picocli.native-image.processing.enable","true");
    map.put("quarkus.mongodb.metrics.enabled","true");
    map.put("quarkus.native.enable-server","false");
    map.put("quarkus.console.basic","false");
    map.put("quarkus.hibernate-validator.fail-fast","false");
    map.put("quarkus.test.include-engines",null);
    map.put("quarkus.native.auto-service-loader-registration","false");
    map.put("quarkus.datasource.defaultDataSource.db-kind",null);
    map.put("quarkus.netty.allocator-max-order",null);
    map.put("quarkus.arc.remove-unused-beans","all");
    map.put("quarkus.bootstrap.workspace-discovery","false");
    map.put("quarkus.ide.target","auto");
    map.put("quarkus.console.enabled","true");
    map.put("quarkus.debug.reflection","false");
    map.put("quarkus.native.enable-https-url-handler","false");
    map.put("quarkus.package.type","uber-jar");
    map.put("quarkus.native.user-country",null);
    map.put("quarkus.native.compression.level",null);
    // The braces are part of the stored text, and {applicationName} is not replaced when the map
    // is built.
    map.put("quarkus.application.ui-header","{applicationName} (powered by Quarkus)");
    map.put("quarkus.arc.unremovable-types",null);
    map.put("quarkus.datasource.defaultDataSource.devservices.image-name",null);
    map.put("quarkus.datasource.jdbc.enable-metrics",null);
    map.put("quarkus.native.enable-all-security-services","false");
    map.put("quarkus.native.report-errors-at-runtime","false");
    // The literal yields java\..* with a single backslash. As a regular expression it matches
    // names that start with "java.", such as java.lang.String.
    map.put("quarkus.test.class-clone-pattern","java\\..*");
    map.put("quarkus.package.fernflower.enabled","false");
    map.put("quarkus.native.enable-reports","false");
    map.put("quarkus.package.user-configured-ignored-entries",null);
    map.put("quarkus.test.exclude-module-pattern",null);
    map.put("quarkus.datasource.jdbc.tracing","false");
    map.put("quarkus.package.write-transformed-bytecode-to-build-output","false");
    map.put("quarkus.native.resources.excludes",null);
    map.put("quarkus.native.remote-container-build","false");
    map.put("quarkus.native.container-build",null);
    map.put("quarkus.datasource.defaultDataSource.devservices.port",null);
    map.put("quarkus.native.cleanup-server","false");
    map.put("quarkus.dynamodb.syncClient.type","url");
    map.put("quarkus.config.sources.system-only","false");
    map.put("quarkus.test.display-test-output","false");
    map.put("quarkus.jni.enable","true");
    map.put("quarkus.package.user-providers-directory",null);
    map.put("quarkus.datasource.metrics.enabled","false");
    map.put("quarkus.hibernate-validator.methodValidation.allow-multiple-cascaded-validation-on-return-values","false");
    map.put("quarkus.datasource.jdbc.","true");
    // Stored as the literal text ${GRAALVM_HOME:}. Java string literals do no expansion, so any
    // substitution of the expression is left to whatever reads the value.
    map.put("quarkus.native.graalvm-home","${GRAALVM_HOME:}");
    map.put("quarkus.test.profile.tags","");
    map.put("quarkus.native.file-encoding","UTF-8");
    map.put("quarkus.test.continuous-testing","paused");
    map.put("quarkus.native.debug.enabled","false");
    map.put("quarkus.test.disable-color",null);
    map.put("quarkus.native.additional-build-args",null);
    map.put("quarkus.native.enable-dashboard-dump","false");
    map.put("quarkus.arc.fail-on-intercepted-private-method","false");
    map.put("quarkus.test.exclude-tags","slow");
    map.put("quarkus.mongodb.devservices.enabled","false");
    map.put("quarkus.test.profile.","test");
    map.put("quarkus.datasource.defaultDataSource.devservices.command",null);
    map.put("quarkus.mongodb.devservices.port",null);
    map.put("quarkus.mongodb.health.enabled","true");
    map.put("quarkus.arc.transform-unproxyable-classes","true");
    map.put("quarkus.arc.config-properties-default-naming-strategy","kebab-case");
    map.put("quarkus.native.enable-jni","true");
    map.put("quarkus.arc.test.disable-application-lifecycle-observers","false");
    map.put("quarkus.platform.group-id","io.quarkus.platform");
    // Called once with the finished map. Any new build-time property must be put above this line
    // to be included.
    configrecorder.handleConfigChange(map);
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
