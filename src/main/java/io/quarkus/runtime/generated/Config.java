/*
 * Fills the config root objects by reflection from the SmallRye config that readConfig builds and
 * registers. root derives each root's key prefix, and fill walks the object's own fields,
 * recursing into config groups and maps. converter picks a converter for each field's declared
 * type. readConfig must run before anything reads the static roots, and before fill, map or
 * converter touch the shared config field.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.agroal.runtime.DataSourcesJdbcBuildTimeConfig;
import io.quarkus.agroal.runtime.DataSourcesJdbcRuntimeConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesRuntimeConfig;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.ConfigurationRuntimeConfig;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * The config roots that the startup steps and the beans read, filled from the running SmallRye config
 * (application.properties, system properties, environment). A root's keys sit under "quarkus." and its
 * {@code @ConfigRoot} name; each item under its {@code @ConfigItem} name, where "<<parent>>" keeps the
 * enclosing prefix, and takes the item's default value when the config has none.
 */
public class Config {
    /**
     * Each root is null until readConfig assigns it.
     */
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig;
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig;
    public static ConfigurationRuntimeConfig ConfigurationRuntimeConfig;
    public static DynamodbConfig DynamodbConfig;
    public static MongodbConfig MongodbConfig;
    public static ShutdownConfig ShutdownConfig;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;

    /**
     * Set by readConfig and read by every helper below, so none of them works before it.
     */
    private static SmallRyeConfig config;

    /** Builds the running config, makes it the one ConfigProvider hands out, and fills every root. */
    public static void readConfig() {
        // Discovered converters are added so types with a ServiceLoader-registered Converter can
        // be read.
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).addDiscoveredConverters().build();
        // Registered both with Quarkus's factory and with the resolver for this thread's context
        // class loader, so ConfigProvider.getConfig() calls elsewhere, such as the setting lookups
        // in the components provider, get this same config.
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        DataSourcesRuntimeConfig = root(new DataSourcesRuntimeConfig());
        DataSourcesBuildTimeConfig = root(new DataSourcesBuildTimeConfig());
        DataSourcesJdbcRuntimeConfig = root(new DataSourcesJdbcRuntimeConfig());
        DataSourcesJdbcBuildTimeConfig = root(new DataSourcesJdbcBuildTimeConfig());
        ConfigurationRuntimeConfig = root(new ConfigurationRuntimeConfig());
        DynamodbConfig = root(new DynamodbConfig());
        MongodbConfig = root(new MongodbConfig());
        ShutdownConfig = root(new ShutdownConfig());
        ThreadPoolConfig = root(new ThreadPoolConfig());
        VertxConfiguration = root(new VertxConfiguration());
    }

    private static <T> T root(T root) {
        // A root without @ConfigRoot would fail here, since its annotation is null.
        String name = root.getClass().getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // Strips a trailing Config or Configuration, then hyphenates. For example,
            // ThreadPoolConfig becomes ThreadPool, then thread-pool, giving the prefix
            // quarkus.thread-pool; VertxConfiguration gives vertx.
            name = StringUtil.hyphenate(root.getClass().getSimpleName().replaceAll("Config(uration)?$", ""));
        }
        fill("quarkus." + name, root);
        return root;
    }

    private static void fill(String prefix, Object group) {
        try {
            // Only the class's own declared fields are visited; inherited fields are not filled.
            for (Field field : group.getClass().getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Synthetic, final and static fields are not config items, and final ones could
                // not be set anyway.
                if (field.isSynthetic() || Modifier.isFinal(modifiers) || Modifier.isStatic(modifiers)) {
                    continue;
                }
                ConfigItem item = field.getAnnotation(ConfigItem.class);
                // A field without @ConfigItem is named as if it used the hyphenated marker.
                String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
                // PARENT reuses the prefix, the hyphenated marker hyphenates the field name
                // (maxSize becomes prefix.max-size), ELEMENT_NAME keeps the field name as written,
                // and any other name is appended literally.
                name = name.equals(ConfigItem.PARENT) ? prefix
                        : prefix + "." + (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName())
                                : name.equals(ConfigItem.ELEMENT_NAME) ? field.getName() : name);
                // Lets set write the field regardless of its access modifier.
                field.setAccessible(true);
                if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                    // A group needs a public no-arg constructor; it is filled under its own key
                    // before being assigned.
                    Object nested = field.getType().getConstructor().newInstance();
                    fill(name, nested);
                    field.set(group, nested);
                } else if (field.getType() == Map.class) {
                    // Named entries ("<<parent>>" maps) are not read: the program uses the default ones.
                    field.set(group, name.equals(prefix) ? new HashMap<>() : map(name, field.getGenericType()));
                } else {
                    // Reads only this exact key's raw value, with no fallback to other names.
                    String value = config.getConfigValue(name).getValue();
                    // The default applies only when the key is absent; NO_DEFAULT means there is
                    // none. For example, an absent key with default "20" converts "20".
                    if (value == null && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
                        value = item.defaultValue();
                    }
                    // An absent or empty value gives an empty Optional for the four Optional types
                    // and null for anything else. A null leaves the field as its constructor set
                    // it, so an unset int item without a default stays 0.
                    Object converted = value == null || value.isEmpty() ? empty(field.getType())
                            : converter(field.getGenericType()).convert(value);
                    if (converted != null) {
                        field.set(group, converted);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so readConfig, and with it class
            // initialization, fails.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Collects every property under name plus a dot. The key is the next segment, or a quoted
     * segment kept whole with its dots: quarkus.x.m."a.b".url gives a.b, and quarkus.x.m.c.d gives
     * c. Several properties sharing a key rebuild that entry, and the last one put wins.
     */
    private static Map<String, Object> map(String name, Type type) throws ReflectiveOperationException {
        Map<String, Object> map = new HashMap<>();
        // Needs a parameterized Map field; the second type argument is the value type.
        Type valueType = ((ParameterizedType) type).getActualTypeArguments()[1];
        for (String property : config.getPropertyNames()) {
            if (property.startsWith(name + ".")) {
                String key = property.substring(name.length() + 1).replaceAll("^(\"[^\"]+\"|[^.\"]+).*", "$1");
                if (valueType instanceof Class && ((Class<?>) valueType).isAnnotationPresent(ConfigGroup.class)) {
                    Object nested = ((Class<?>) valueType).getConstructor().newInstance();
                    // The group is filled under the prefix with the quotes kept, since that is how
                    // the property names spell it; only the map key drops them.
                    fill(name + "." + key, nested);
                    map.put(key.replace("\"", ""), nested);
                } else {
                    // A plain value is converted from the whole property, so m.c.d would be stored
                    // under key c.
                    map.put(key.replace("\"", ""), config.getValue(property, converter(valueType)));
                }
            }
        }
        return map;
    }

    private static Object empty(Class<?> type) {
        return type == Optional.class ? Optional.empty()
                : type == OptionalInt.class ? OptionalInt.empty()
                        : type == OptionalLong.class ? OptionalLong.empty()
                                : type == OptionalDouble.class ? OptionalDouble.empty() : null;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Converter<?> converter(Type type) {
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type argument = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        if (raw.isEnum()) {
            return new HyphenateEnumConverter(raw);
        } else if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(argument));
        } else if (raw == OptionalInt.class) {
            return Converters.newOptionalIntConverter(config.requireConverter(Integer.class));
        } else if (raw == OptionalLong.class) {
            return Converters.newOptionalLongConverter(config.requireConverter(Long.class));
        } else if (raw == OptionalDouble.class) {
            return Converters.newOptionalDoubleConverter(config.requireConverter(Double.class));
        } else if (raw == java.util.List.class || raw == java.util.Set.class) {
            // Set fields get a HashSet and List fields an ArrayList, with the value split into
            // comma-separated elements.
            return Converters.newCollectionConverter(converter(argument),
                    raw == java.util.Set.class ? java.util.HashSet::new : ArrayList::new);
        }
        return config.requireConverter(raw);
    }
}
