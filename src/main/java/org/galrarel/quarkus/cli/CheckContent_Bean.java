/*
 * Describes the CheckContent command to the ArC container as an injectable bean: the types it can
 * be looked up by, how it is identified and how a new instance is built. The constructor receives
 * one reference-provider supplier per injected field and wraps the serverConfig and
 * versionStoreConfig ones with injection point metadata taken from BaseCommand's fields. create
 * then instantiates CheckContent and fills databaseAdapter, serverConfig and versionStoreConfig in
 * that order, each through a child creational context. get(CreationalContext) calls create and
 * ties the result to the parent context when dependents were collected.
 */
package org.galrarel.quarkus.cli;

import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.FixedValueSupplier;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.impl.Qualifiers;
import io.quarkus.arc.impl.Reflections;
import io.quarkus.arc.impl.Sets;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.literal.InjectLiteral;

import org.galrarel.quarkus.config.VersionStoreConfig;
import org.galrarel.services.config.ServerConfig;
import org.galrarel.versioned.persist.adapter.DatabaseAdapter;

public class CheckContent_Bean implements InjectableBean, Supplier {
    private final Set types;
    /**
     * Kept exactly as passed in, with no injection point wrapper, unlike the two config suppliers.
     */
    private final Supplier databaseAdapterProviderSupplier;
    private final Supplier serverConfigProviderSupplier;
    private final Supplier versionStoreConfigProviderSupplier;

    public CheckContent_Bean ( Supplier databaseAdapterProviderSupplier , Supplier serverConfigProviderSupplier , Supplier versionStoreConfigProviderSupplier ) {
        try {
            // Classes are resolved through the constructing thread's context class loader.
            ClassLoader classLoader = Thread.currentThread ().getContextClassLoader ();
            this.databaseAdapterProviderSupplier = databaseAdapterProviderSupplier;

            Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Set annotations = new HashSet();
            annotations.add(InjectLiteral.INSTANCE);
            // serverConfig is looked up on BaseCommand, matching the declaring class named in
            // create's error message; the Field becomes part of the injection point.
            Field field = Reflections.findField(BaseCommand.class, "serverConfig");
            Class injectedClass = Class.forName("org.galrarel.services.config.ServerConfig", false, classLoader);

            // Wraps the given supplier so the reference is produced together with a description of
            // this field as the current injection point: its type, the default qualifiers, the
            // @Inject annotation and the Field itself.
            CurrentInjectionPointProvider serverConfigProvider = new CurrentInjectionPointProvider(this, serverConfigProviderSupplier, injectedClass, qualifiers, annotations, field, -1);
            // The FixedValueSupplier hands back this one wrapper on every get, so each create
            // reuses it.
            this.serverConfigProviderSupplier = new FixedValueSupplier(serverConfigProvider);

            qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            annotations = new HashSet();
            annotations.add(InjectLiteral.INSTANCE);
            field = Reflections.findField(BaseCommand.class, "versionStoreConfig");
            injectedClass = Class.forName("org.galrarel.quarkus.config.VersionStoreConfig", false, classLoader);

            CurrentInjectionPointProvider versionStoreConfigProvider = new CurrentInjectionPointProvider(this, versionStoreConfigProviderSupplier, injectedClass, qualifiers, annotations, field, -1);
            this.versionStoreConfigProviderSupplier = new FixedValueSupplier(versionStoreConfigProvider);
            // The bean can be resolved as BaseCommand, CheckContent, Callable<Integer> or Object;
            // Callable<Integer> needs ParameterizedTypeImpl because a Class cannot carry a type
            // argument.
            this.types = Sets.of ( new Type[]{
                    Class.forName("org.galrarel.quarkus.cli.BaseCommand", false, classLoader),
                    Class.forName("org.galrarel.quarkus.cli.CheckContent", false, classLoader),

                    new ParameterizedTypeImpl(Callable.class, new Type[]{Integer.class})
                    , Object.class} );
        } catch (Throwable thrown) {
            // Any failure here, such as a ClassNotFoundException from Class.forName, leaves the
            // constructor as the same throwable, not wrapped, even though it is checked.
            throw rethrow(thrown);
        }
    }


    @Override
    public Set getTypes () {
        return this.types;
    }


    @Override
    public Class getBeanClass () {
        return CheckContent.class;
    }


    @Override
    public boolean equals ( Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            // Equality rests only on the identifier string: any InjectableBean reporting the same
            // identifier counts as equal, whatever its class.
            return o instanceof InjectableBean ? "0f302a94366bcda45ca3b7f21f55afd73c957f01".equals(((InjectableBean)o).getIdentifier()) : false;
        }
    }

    @Override
    public int hashCode () {
        // A fixed value, so every instance hashes alike, which keeps hashCode consistent with the
        // identifier-based equals.
        return 1586659466;
    }

    @Override
    public String toString () {
        return Beans.toString(this);
    }


    @Override
    public boolean isSuppressed () {
        return false;
    }


    @Override
    public String getIdentifier () {
        return "0f302a94366bcda45ca3b7f21f55afd73c957f01";
    }

    @Override
    public Object get () { return this; }

    @Override
    public CheckContent create ( CreationalContext creationalContext ) {
        try {
            // Fields are set directly after the no-argument constructor; the three injections run
            // in order and the first failure abandons the instance.
            CheckContent instance = new CheckContent();

            InjectableReferenceProvider referenceProvider;
            CreationalContextImpl childContext;
            Object injected;
            try {
                referenceProvider = (InjectableReferenceProvider)this.databaseAdapterProviderSupplier.get();
                // Each dependency gets its own child context under the caller's, so dependent
                // objects it creates are recorded against this creation.
                childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
                injected = referenceProvider.get(childContext);
                instance.databaseAdapter = (DatabaseAdapter) injected;
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are wrapped, with a message naming the field's type and
                // declaring class; a ClassCastException from the cast above lands here too.
                throw new RuntimeException("Error injecting org.galrarel.versioned.persist.adapter.DatabaseAdapter org.galrarel.quarkus.cli.BaseCommand.databaseAdapter", e);
            }

            try {
                referenceProvider = (InjectableReferenceProvider)this.serverConfigProviderSupplier.get();
                childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
                injected = referenceProvider.get(childContext);
                instance.serverConfig = (ServerConfig) injected;
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting org.galrarel.services.config.ServerConfig org.galrarel.quarkus.cli.BaseCommand.serverConfig", e);
            }

            try {
                referenceProvider = (InjectableReferenceProvider)this.versionStoreConfigProviderSupplier.get();
                childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
                injected = referenceProvider.get(childContext);
                instance.versionStoreConfig = (VersionStoreConfig) injected;
            } catch (RuntimeException e) {
                throw new RuntimeException("Error injecting org.galrarel.quarkus.config.VersionStoreConfig org.galrarel.quarkus.cli.BaseCommand.versionStoreConfig", e);
            }

            return instance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public CheckContent get ( CreationalContext creationalContext ) {
        CheckContent instance = this.create(creationalContext);
        // With no dependent instances the result is returned as is; otherwise the bean and
        // instance are added to the parent context so the collected dependents stay tied to this
        // instance.
        if (!((CreationalContextImpl)creationalContext).hasDependentInstances()) {
            return instance;
        } else {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
            return instance;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T {
        // T is inferred as RuntimeException at each call site, so the unchecked cast lets a
        // checked exception escape undeclared; the return type only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
