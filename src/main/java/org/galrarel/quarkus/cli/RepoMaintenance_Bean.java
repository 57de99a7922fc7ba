/*
 * Defines a dependency-injection bean whose `create` builds a new `RepoMaintenance` and fills its
 * `databaseAdapter`, `serverConfig` and `versionStoreConfig` fields from reference providers
 * handed to the constructor. The constructor wraps the two config providers in
 * `CurrentInjectionPointProvider`, so they resolve with the matching `BaseCommand` field, the
 * `@Inject` annotation and the default qualifiers as the current injection point.
 * `get(CreationalContext)` calls `create` and links the result to the parent context when
 * dependents were made. `get()` returns the bean itself. Two beans compare equal by identifier
 * string.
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

public class RepoMaintenance_Bean
    implements InjectableBean, Supplier<Object> {
  /**
   * Stored as passed in, unlike the two config suppliers, which the constructor replaces with
   * injection-point wrappers.
   */
  private final Supplier<InjectableReferenceProvider<? extends Object>> databaseAdapterProviderSupplier;

  private final Supplier<InjectableReferenceProvider<? extends Object>> serverConfigProviderSupplier;

  private final Supplier<InjectableReferenceProvider<? extends Object>> versionStoreConfigProviderSupplier;

  /**
   * Bean types returned by `getTypes`: `BaseCommand`, `Callable<Integer>`, `RepoMaintenance` and
   * `Object`, built once in the constructor.
   */
  private final Set<Type> types;

  public RepoMaintenance_Bean (
      Supplier<InjectableReferenceProvider<? extends Object>> databaseAdapterProviderSupplier,
      Supplier<InjectableReferenceProvider<? extends Object>> serverConfigProviderSupplier,Supplier<InjectableReferenceProvider<? extends Object>> versionStoreConfigProviderSupplier)
  {
    try
    {
      // Classes are loaded through the thread's context loader with `initialize=false`, so their
      // static initializers do not run here.
      ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
      this.databaseAdapterProviderSupplier = databaseAdapterProviderSupplier;
      Set qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
      Set annotations = new HashSet();
      annotations.add(InjectLiteral.INSTANCE);
      // `Reflections.findField` finds the field declared on `BaseCommand`, and the provider below
      // reports that field as the injection point.
      Field field = Reflections.findField(BaseCommand.class,"serverConfig");
      Class injectedClass = Class.forName("org.galrarel.services.config.ServerConfig",false,classLoader);
      // The raw supplier is wrapped so that the resolved `ServerConfig` sees this bean, the field,
      // `@Inject` and the default qualifiers as its current injection point.
      CurrentInjectionPointProvider serverConfigProvider = new CurrentInjectionPointProvider(this, serverConfigProviderSupplier, injectedClass, qualifiers, annotations, field, -1);
      // `FixedValueSupplier` makes every later `get()` return this same wrapper instead of
      // building a new one.
      this.serverConfigProviderSupplier = new FixedValueSupplier(serverConfigProvider);
      qualifiers = Qualifiers.IP_DEFAULT_QUALIFIERS;
      // A new set is made so the second provider gets its own annotation set rather than the one
      // passed to the first.
      annotations = new HashSet();
      annotations.add(InjectLiteral.INSTANCE);
      field = Reflections.findField(BaseCommand.class,"versionStoreConfig");
      injectedClass = Class.forName("org.galrarel.quarkus.config.VersionStoreConfig",false,classLoader);
      CurrentInjectionPointProvider versionStoreConfigProvider = new CurrentInjectionPointProvider(this, versionStoreConfigProviderSupplier, injectedClass, qualifiers, annotations, field, -1);
      this.versionStoreConfigProviderSupplier = new FixedValueSupplier(versionStoreConfigProvider);
      // `Callable<Integer>` is given as a `ParameterizedTypeImpl` so that type lookups can match
      // the parameterized type, not just raw `Callable`.
      types = Sets.of(Class.forName("org.galrarel.quarkus.cli.BaseCommand",false,classLoader),new ParameterizedTypeImpl(Callable.class, new Type[] {Integer.class}),Class.forName("org.galrarel.quarkus.cli.RepoMaintenance",false,classLoader),Object.class);
    }
    catch (Throwable t)
    {
      // `rethrow` lets checked throwables such as `ClassNotFoundException` leave the constructor
      // unwrapped.
      throw rethrow(t);
    }
  }

  @Override
  public String getIdentifier() {
    // `equals` compares this string, so it must stay the same for this bean.
    return "f6b896f9647def42a7dc50505952adbd9a434b66";
  }

  @Override
  public Object get() {
    // Returns the bean itself, so the bean acts as its own `Supplier`.
    return this;
  }

  @Override
  public RepoMaintenance create(CreationalContext creationalContext) {
    try
    {
      // Each call makes a new instance, and its fields are set directly in a fixed order. A
      // failure in one injection stops the ones after it.
      RepoMaintenance instance = new RepoMaintenance();
      try {
        InjectableReferenceProvider databaseAdapterProvider = this.databaseAdapterProviderSupplier.get();
        // Each dependency gets a child of the caller's context, so anything created while
        // resolving it is tracked under that context.
        CreationalContextImpl childContext = CreationalContextImpl.child(databaseAdapterProvider,creationalContext);
        Object databaseAdapter = databaseAdapterProvider.get(childContext);
        instance.databaseAdapter = (DatabaseAdapter)databaseAdapter;
      } catch (RuntimeException e) {
        // Only `RuntimeException` is wrapped, with a message naming the type and the field. Errors
        // fall through to the outer catch.
        throw new RuntimeException("Error injecting org.galrarel.versioned.persist.adapter.DatabaseAdapter org.galrarel.quarkus.cli.BaseCommand.databaseAdapter",e);
      }
      try {
        InjectableReferenceProvider serverConfigProvider = this.serverConfigProviderSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(serverConfigProvider,creationalContext);
        Object serverConfig = serverConfigProvider.get(childContext);
        instance.serverConfig = (ServerConfig)serverConfig;
      } catch (RuntimeException e) {
        throw new RuntimeException("Error injecting org.galrarel.services.config.ServerConfig org.galrarel.quarkus.cli.BaseCommand.serverConfig",e);
      }
      try {
        InjectableReferenceProvider versionStoreConfigProvider = this.versionStoreConfigProviderSupplier.get();
        CreationalContextImpl childContext = CreationalContextImpl.child(versionStoreConfigProvider,creationalContext);
        Object versionStoreConfig = versionStoreConfigProvider.get(childContext);
        instance.versionStoreConfig = (VersionStoreConfig)versionStoreConfig;
      } catch (RuntimeException e) {
        throw new RuntimeException("Error injecting org.galrarel.quarkus.config.VersionStoreConfig org.galrarel.quarkus.cli.BaseCommand.versionStoreConfig",e);
      }
      return instance;
    }
    catch (Throwable t)
    {
      // Rethrows unchanged, including the wrapped runtime exceptions from the inner blocks.
      throw rethrow(t);
    }
  }

  @Override
  public RepoMaintenance get(CreationalContext creationalContext) {
    RepoMaintenance result = create(creationalContext);
    // Casts the context to `CreationalContextImpl`; any other context type throws
    // `ClassCastException`. The result is registered with the parent only when dependent instances
    // were recorded.
    if (((CreationalContextImpl<?>)creationalContext).hasDependentInstances())
    {
      CreationalContextImpl.addDependencyToParent(this,result,creationalContext);
    }
    return result;
  }

  @Override
  public Set getTypes() {
    return types;
  }

  @Override
  public Class getBeanClass() {
    return RepoMaintenance.class;
  }

  @Override
  public boolean isSuppressed() {
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
    {
      return true;
    }
    else if (obj == null)
    {
      return false;
    }
    else if (obj instanceof InjectableBean)
    {
    // Any `InjectableBean` with the same identifier counts as equal, even one of a different
    // class.
    return "f6b896f9647def42a7dc50505952adbd9a434b66".equals(((InjectableBean)obj).getIdentifier());
    }
    else
    {
    return false;
    }
  }

  @Override
  public int hashCode() {
    // A constant, so all instances of this class hash alike.
    return 826747974;
  }

  @Override
  public String toString() {
    return Beans.toString(this);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    // The cast to `T` is erased, so the original throwable propagates as is. The declared return
    // type lets callers write `throw rethrow(t)`.
    throw (T)t;
  }
}
