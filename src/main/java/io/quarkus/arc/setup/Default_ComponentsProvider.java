/*
 * Assembles the bean descriptors that the ArC container registers. These are the config and
 * adapter beans built from suppliers, the three command beans, and the MongoDB, Agroal, DynamoDB
 * and DataSources beans. Beans that others inject are first held in locals and then passed to the
 * dependents' constructors, so each dependent points at the same descriptor object that the list
 * holds. The suppliers run only when the container creates an instance. Several of them call
 * instance(), which looks up other beans in the running container, so those beans must be
 * registered in this same list.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.inject.Any;
import javax.sql.DataSource;

import org.eclipse.microprofile.config.ConfigProvider;
import org.galrarel.quarkus.cli.CheckContent_Bean;
import org.galrarel.quarkus.cli.EraseRepository_Bean;
import org.galrarel.quarkus.cli.RepoMaintenance_Bean;
import org.galrarel.quarkus.config.AdvancedConfigListener;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.quarkus.config.VersionStoreConfig.VersionStoreType;
import org.galrarel.quarkus.providers.DatabaseAdapterProvider;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

import io.agroal.api.AgroalDataSource;
import io.agroal.api.AgroalPoolInterceptor;
import io.quarkus.agroal.runtime.AgroalConnectionConfigurer;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.agroal.runtime.JdbcDriver;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jdbc.postgresql.runtime.PostgreSQLAgroalConnectionConfigurer;
import io.quarkus.mongodb.runtime.MongoClientSupport;
import io.quarkus.mongodb.runtime.MongoClients_Bean;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.narayana.jta.runtime.NarayanaJtaProducers;
import io.quarkus.runtime.generated.Config;
import software.amazon.awssdk.services.dynamodb.DynamoDbClientBuilder;

/** The program's beans, each handed the beans that it injects in the order its constructor gives. */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        // Registered as both DatabaseAdapterConfig and QuarkusVersionStoreAdvancedConfig. Its
        // instance is whatever AdvancedConfigListener stored, so it is null if that listener's
        // created callback has not run.
        Provided_Bean<DatabaseAdapterConfig> adapterConfig = bean(DatabaseAdapterConfig.class,
                AdvancedConfigListener::advancedConfig, QuarkusVersionStoreAdvancedConfig.class);
        // The inner lambda is the ServerConfig itself. Each getDefaultBranch call reads the
        // setting anew, and MicroProfile Config throws NoSuchElementException when the setting is
        // absent.
        Provided_Bean<ServerConfig> serverConfig = bean(ServerConfig.class,
                () -> () -> setting("galrarel.server.default-branch", String.class));
        // Same pattern as ServerConfig, with the setting converted to the VersionStoreType enum by
        // the config's converters.
        Provided_Bean<VersionStoreConfig> storeConfig = bean(VersionStoreConfig.class,
                () -> () -> setting("galrarel.version.store.type", VersionStoreType.class));
        // Built from the three config beans fetched from the container, so it shares their
        // singleton instances.
        Provided_Bean<DatabaseAdapter> databaseAdapter = bean(DatabaseAdapter.class,
                () -> DatabaseAdapterProvider.databaseAdapter(instance(VersionStoreConfig.class),
                        instance(DatabaseAdapterConfig.class), instance(ServerConfig.class)));
        // Reads the static root when the instance is created, not when this descriptor is built,
        // so Config.readConfig must have run by then.
        Provided_Bean<MongodbConfig> mongodbConfig = bean(MongodbConfig.class, () -> Config.MongodbConfig);
        // The instance comes from the supplier stored under this exact identifier in
        // ArcRecorder.supplierMap, so the string must match the key that the recording step used.
        Provided_Bean<MongoClientSupport> mongoClientSupport = synthetic(MongoClientSupport.class,
                "io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c");
        // Dependents receive the descriptors declared above, in their constructors' parameter
        // order. Swapping arguments would wire the wrong bean into an injection point.
        List<InjectableBean<?>> beans = List.of(adapterConfig, serverConfig, storeConfig, databaseAdapter,
                new CheckContent_Bean(databaseAdapter, serverConfig, storeConfig),
                new EraseRepository_Bean(adapterConfig, databaseAdapter, serverConfig, storeConfig),
                new RepoMaintenance_Bean(databaseAdapter, serverConfig, storeConfig),
                mongodbConfig, mongoClientSupport, new MongoClients_Bean(mongodbConfig, mongoClientSupport),
                new Provided_Bean<>(PostgreSQLAgroalConnectionConfigurer.class.getName(),
                        PostgreSQLAgroalConnectionConfigurer.class, context -> new PostgreSQLAgroalConnectionConfigurer(),
                        AgroalConnectionConfigurer.class) {
                    @Override
                    public Set<Annotation> getQualifiers() {
                        // Qualifiers are JdbcDriver("postgresql") and @Any without @Default, so
                        // only lookups that name this driver, or @Any, resolve it.
                        return Set.of(new JdbcDriver.JdbcDriverLiteral("postgresql"), Any.Literal.INSTANCE);
                    }
                },
                synthetic(DataSourceSupport.class,
                        "io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c"),
                synthetic(AgroalDataSource.class,
                        "io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", DataSource.class),
                synthetic(DynamoDbClientBuilder.class,
                        "software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c"),
                bean(DataSources.class, () -> new DataSources(Config.DataSourcesBuildTimeConfig,
                        Config.DataSourcesRuntimeConfig, Config.DataSourcesJdbcBuildTimeConfig,
                        Config.DataSourcesJdbcRuntimeConfig, com.arjuna.ats.jta.TransactionManager.transactionManager(),
                        new NarayanaJtaProducers().transactionSynchronizationRegistry(),
                        instance(DataSourceSupport.class),
                        Arc.container().select(AgroalPoolInterceptor.class, Any.Literal.INSTANCE))));
        // Only beans are registered; the other three collections are empty.
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /**
     * Reads one required setting from the MicroProfile config, converted to the given type.
     */
    private static <T> T setting(String name, Class<T> type) {
        return ConfigProvider.getConfig().getValue(name, type);
    }

    /**
     * Resolves the bean by type with default qualifiers in the running container, which is why it
     * is called only inside suppliers.
     */
    private static <T> T instance(Class<T> type) {
        return Arc.container().instance(type).get();
    }

    private static <T> Provided_Bean<T> bean(Class<T> type, Supplier<? extends T> supplier, Type... moreTypes) {
        // The identifier is the type's class name, so two beans of one class built here would be
        // equal under Provided_Bean.equals. The creational context is ignored.
        return new Provided_Bean<>(type.getName(), type, context -> supplier.get(), moreTypes);
    }

    @SuppressWarnings("unchecked")
    private static <T> Provided_Bean<T> synthetic(Class<T> type, String identifier, Type... moreTypes) {
        // The supplier is looked up at creation time rather than here, so getComponents can run
        // before the steps that fill supplierMap.
        return new Provided_Bean<>(identifier, type, context -> (T) ArcRecorder.supplierMap.get(identifier).get(),
                moreTypes);
    }
}
