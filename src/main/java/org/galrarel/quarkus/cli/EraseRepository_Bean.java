/*
 * Registers the EraseRepository command with the ArC container as an injectable bean, giving its
 * lookup types, its identity and the recipe for a new instance. The constructor takes one provider
 * supplier per injected field. It wraps adapterConfig, serverConfig and versionStoreConfig with
 * injection point metadata and keeps databaseAdapter as passed in. create builds an
 * EraseRepository and assigns adapterConfig, databaseAdapter, serverConfig and versionStoreConfig
 * in that order, each via its own child creational context. get(CreationalContext) runs create and
 * links the result to the parent context when dependents were recorded.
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
import org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig;

public class EraseRepository_Bean implements InjectableBean, Supplier {
    private final Set types;
    private final Supplier databaseAdapterProviderSupplier;
    /**
     * Yields the same wrapper every time, so each create call uses the injection point built in
     * the constructor.
     */
    private final Supplier adapterConfigProviderSupplier;
    private final Supplier serverConfigProviderSupplier;
    private final Supplier versionStoreConfigProviderSupplier;

    /**
     * Constructor parameters come in injection order: adapterConfig, databaseAdapter, serverConfig
     * and versionStoreConfig.
     */
    public EraseRepository_Bean ( Supplier adapterConfigProviderSupplier , Supplier databaseAdapterProviderSupplier , Supplier serverConfigProviderSupplier , Supplier versionStoreConfigProviderSupplier ) {
        try {
            // Names below are resolved with the context class loader of the constructing thread,
            // and passing false to Class.forName keeps static initializers from running.
            ClassLoader classLoader = Thread.currentThread ().getContextClassLoader ();

            Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            Set annotations = new HashSet();
            annotations.add(InjectLiteral.INSTANCE);
            // adapterConfig is declared on EraseRepository itself, unlike serverConfig and
            // versionStoreConfig, which are looked up on BaseCommand; the error messages in create
            // name the same declaring classes.
            Field field = Reflections.findField(EraseRepository.class, "adapterConfig");
            Class injectedClass = Class.forName("org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig", false, classLoader);

            // The wrapper pairs the incoming supplier with this field's injection point:
            // DatabaseAdapterConfig as type, the default qualifiers, @Inject and the Field.
            CurrentInjectionPointProvider adapterConfigProvider = new CurrentInjectionPointProvider(this, adapterConfigProviderSupplier, injectedClass, qualifiers, annotations, field, -1);
            this.adapterConfigProviderSupplier = new FixedValueSupplier(adapterConfigProvider);
            // databaseAdapter receives no injection point wrapper; create uses this supplier as
            // given.
            this.databaseAdapterProviderSupplier = databaseAdapterProviderSupplier;

            qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            annotations = new HashSet();
            annotations.add(InjectLiteral.INSTANCE);
            field = Reflections.findField(BaseCommand.class, "serverConfig");
            injectedClass = Class.forName("org.galrarel.services.config.ServerConfig", false, classLoader);

            CurrentInjectionPointProvider serverConfigProvider = new CurrentInjectionPointProvider(this, serverConfigProviderSupplier, injectedClass, qualifiers, annotations, field, -1);
            this.serverConfigProviderSupplier = new FixedValueSupplier(serverConfigProvider);

            qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
            annotations = new HashSet();
            annotations.add(InjectLiteral.INSTANCE);
            field = Reflections.findField(BaseCommand.class, "versionStoreConfig");
            injectedClass = Class.forName("org.galrarel.quarkus.config.VersionStoreConfig", false, classLoader);

            CurrentInjectionPointProvider versionStoreConfigProvider = new CurrentInjectionPointProvider(this, versionStoreConfigProviderSupplier, injectedClass, qualifiers, annotations, field, -1);
            this.versionStoreConfigProviderSupplier = new FixedValueSupplier(versionStoreConfigProvider);

            // Lookups by BaseCommand, EraseRepository, Callable<Integer> or Object all resolve to
            // this bean; the generic Callable type is expressed through ParameterizedTypeImpl.
            this.types = Sets.of ( new Type[]{
                    Class.forName("org.galrarel.quarkus.cli.BaseCommand", false, classLoader),
                    Class.forName ( "org.galrarel.quarkus.cli.EraseRepository" , false , classLoader ) ,

                    new ParameterizedTypeImpl(Callable.class, new Type[]{Integer.class})
                    , Object.class} );
        } catch (Throwable thrown) {
            // A checked exception from Class.forName or any other failure in the constructor
            // propagates unwrapped.
            throw rethrow(thrown);
        }
    }


    @Override
    public Set getTypes () {
        return this.types;
    }


    @Override
    public Class getBeanClass () {
        return EraseRepository.class;
    }


    @Override
    public boolean equals ( Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else {
            // Two beans are equal when the other is an InjectableBean with this identifier; the
            // object's class plays no part.
            return o instanceof InjectableBean ? "b1293db84ef114b02b19ee332620a478315a4807".equals(((InjectableBean)o).getIdentifier()) : false;
        }
    }

    @Override
    public int hashCode () {
        // Constant hash shared by all instances, matching equals, which depends only on the fixed
        // identifier.
        return -702708787;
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
        return "b1293db84ef114b02b19ee332620a478315a4807";
    }

    @Override
    public Object get () { return this; }

    @Override
    public EraseRepository create ( CreationalContext creationalContext ) {
        try {
            // Injection writes the fields directly on a fresh instance; if any step throws, the
            // partly filled instance is dropped and later fields are not attempted.
            EraseRepository instance = new EraseRepository();

            InjectableReferenceProvider referenceProvider;
            CreationalContextImpl childContext;
            Object injected;
            try {
                // The supplier returns a reference provider whose get, given a child of the
                // caller's context, yields the value; the child lets dependents of that value be
                // recorded under this creation.
                referenceProvider = (InjectableReferenceProvider)this.adapterConfigProviderSupplier.get();
                childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
                injected = referenceProvider.get(childContext);
                instance.adapterConfig = (DatabaseAdapterConfig) injected;
            } catch (RuntimeException e) {
                // RuntimeExceptions, including a failed cast, are rewrapped with a message naming
                // the field's type and declaring class; other throwables pass to the outer catch.
                throw new RuntimeException("Error injecting org.galrarel.versioned.persist.adapter.DatabaseAdapterConfig org.galrarel.quarkus.cli.EraseRepository.adapterConfig", e);
            }

            try {
                referenceProvider = (InjectableReferenceProvider)this.databaseAdapterProviderSupplier.get();
                childContext = CreationalContextImpl.child(referenceProvider, creationalContext);
                injected = referenceProvider.get(childContext);
                instance.databaseAdapter = (DatabaseAdapter) injected;
            } catch (RuntimeException e) {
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
            // Both the wrapped exceptions and non-runtime throwables leave create unchanged
            // through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public EraseRepository get ( CreationalContext creationalContext ) {
        EraseRepository instance = this.create(creationalContext);
        // Registration with the parent happens only when injection left dependent instances in the
        // context; without them the instance is returned as is.
        if (!((CreationalContextImpl)creationalContext).hasDependentInstances()) {
            return instance;
        } else {
            CreationalContextImpl.addDependencyToParent(this, instance, creationalContext);
            return instance;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow ( Throwable thrown ) throws T {
        // The cast to T is erased and T becomes RuntimeException where rethrow is called, so
        // checked exceptions escape without a throws clause; callers write throw rethrow(...) to
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
