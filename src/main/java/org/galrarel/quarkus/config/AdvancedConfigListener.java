/*
 * When the bean container is created, builds the advanced version store settings over the running
 * SmallRye config and keeps them for the DatabaseAdapterConfig bean to hand out. The mapping
 * context's constructor and problem list are reached by reflection. Every collected problem is
 * thrown together, so a bad start names them all and no partly built object is stored.
 */
package org.galrarel.quarkus.config;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import org.eclipse.microprofile.config.ConfigProvider;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.arc.runtime.BeanContainerListener;
import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigValidationException;
import io.smallrye.config.ConfigValidationException.Problem;
import io.smallrye.config.SmallRyeConfig;

/**
 * Builds the advanced version store settings when the bean container is created, so that a start
 * with a missing or malformed setting fails with every problem named.
 */
public class AdvancedConfigListener implements BeanContainerListener {

    /**
     * Null until created succeeds, and it stays null if created throws.
     */
    private static QuarkusVersionStoreAdvancedConfig advancedConfig;

    /** The settings built when the container was created. */
    public static QuarkusVersionStoreAdvancedConfig advancedConfig() {
        return advancedConfig;
    }

    @Override
    public void created(BeanContainer container) {
        try {
            Constructor<ConfigMappingContext> constructor =
                    ConfigMappingContext.class.getDeclaredConstructor(SmallRyeConfig.class);
            constructor.setAccessible(true);
            ConfigMappingContext context = constructor.newInstance(ConfigProvider.getConfig().unwrap(SmallRyeConfig.class));
            // Seeds the context's path with the prefix so each setting is read under it.
            context.getStringBuilder().append(QuarkusVersionStoreAdvancedConfig.PREFIX);
            QuarkusVersionStoreAdvancedConfig built = new QuarkusVersionStoreAdvancedConfig_2046813893Impl(context);
            Method getProblems = ConfigMappingContext.class.getDeclaredMethod("getProblems");
            getProblems.setAccessible(true);
            List<?> problems = (List<?>) getProblems.invoke(context);
            // Problems are gathered while the object is built, so this check must follow
            // construction.
            if (!problems.isEmpty()) {
                throw new ConfigValidationException(problems.toArray(new Problem[0]));
            }
            advancedConfig = built;
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked and fail the container start.
            throw new IllegalStateException(e);
        }
    }
}
