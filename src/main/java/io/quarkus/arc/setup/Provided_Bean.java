/*
 * Implements ArC's bean contract for a singleton whose instance comes from the function given at
 * construction. get(CreationalContext) asks the active Singleton context for the instance, and
 * that context calls create, and thus the function, only when it holds none yet. The identifier
 * alone decides equality and hash code, so two descriptors with one identifier count as one bean.
 */
package io.quarkus.arc.setup;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

import io.quarkus.arc.Arc;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableReferenceProvider;
import io.quarkus.arc.impl.Beans;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.Sets;

/**
 * A singleton bean of its bean class, and of more types where given, whose instance a function makes: a synthetic bean's from its supplier in
 * {@code ArcRecorder.supplierMap}, a config root's, or a producer's. It is its own Supplier, like the
 * generated {@code *_Bean} descriptors.
 */
public class Provided_Bean<T> implements InjectableBean<T>, Supplier<InjectableReferenceProvider<?>> {

    private final String identifier;
    private final Class<?> beanClass;
    private final Function<CreationalContext<T>, T> creator;
    private final Set<Type> types;

    public Provided_Bean(String identifier, Class<?> beanClass, Function<CreationalContext<T>, T> creator,
            Type... moreTypes) {
        this.identifier = identifier;
        this.beanClass = beanClass;
        this.creator = creator;
        // Types are the extra types, then the bean class, then Object. For example,
        // AgroalDataSource with DataSource gives {DataSource, AgroalDataSource, Object}.
        Type[] types = Arrays.copyOf(moreTypes, moreTypes.length + 2);
        types[moreTypes.length] = beanClass;
        types[moreTypes.length + 1] = Object.class;
        this.types = Sets.of(types);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public InjectableReferenceProvider<?> get() {
        // As a supplier it yields this descriptor, whose get(CreationalContext) then hands out the
        // instance.
        return this;
    }

    @Override
    public T create(CreationalContext<T> creationalContext) {
        return creator.apply(creationalContext);
    }

    @Override
    public T get(CreationalContext<T> creationalContext) {
        // A fresh CreationalContextImpl is made for this bean on each call; the context uses it
        // only if it must create the instance.
        return Arc.container().getActiveContext(getScope()).get(this, new CreationalContextImpl<>(this));
    }

    @Override
    public Set<Type> getTypes() {
        return types;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        // Always Singleton: one instance per container, created on first request.
        return Singleton.class;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InjectableBean && identifier.equals(((InjectableBean<?>) obj).getIdentifier());
    }

    @Override
    public int hashCode() {
        return identifier.hashCode();
    }

    @Override
    public String toString() {
        return Beans.toString(this);
    }
}
