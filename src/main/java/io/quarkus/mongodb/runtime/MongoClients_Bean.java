/*
 * Describes MongoClients to the ArC container as a singleton bean. It records the bean's types,
 * prepares one provider for each of the five constructor parameters of MongoClients, creates
 * instances by resolving those providers in order, and stops instances on destroy. The constructor
 * builds the providers once. create then asks each provider for a reference under a child
 * creational context and passes the five references to the MongoClients constructor. get(ctx) does
 * not call create itself but goes through the container's active singleton context. The bean also
 * serves as a Supplier that returns itself.
 */
package io.quarkus.mongodb.runtime;

/**
 * Because the class implements Supplier, it can be passed wherever a supplier of this bean is
 * expected; get() returns this.
 */
public class MongoClients_Bean implements io.quarkus.arc.InjectableBean, java.util.function.Supplier {

    /**
     * Each ProviderSupplier field supplies the InjectableReferenceProvider for one constructor
     * parameter of MongoClients. create calls get on the field and casts the result.
     */
    private final java.util.function.Supplier configProviderSupplier;

    /**
     * Unlike the other four fields, this one is stored exactly as the constructor receives it,
     * with no wrapping.
     */
    private final java.util.function.Supplier clientSupportProviderSupplier;

    private final java.util.function.Supplier codecProviderSupplier;

    private final java.util.function.Supplier propertyCodecProviderSupplier;

    private final java.util.function.Supplier commandListenerProviderSupplier;

    /**
     * The bean types reported by getTypes, filled at the end of the constructor.
     */
    private final java.util.Set types;

    /**
     * supplier feeds the MongodbConfig injection point. Everything is inside try, so a
     * ClassNotFoundException from Class.forName or any other failure leaves through sneakyThrow
     * without a checked-exception declaration.
     */
    public MongoClients_Bean(java.util.function.Supplier supplier,
            java.util.function.Supplier clientSupportProviderSupplier) {
        try {

        // The context class loader resolves the type names below. Class.forName with false loads
        // each class without running its static initializers.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        // Constructor parameter 0: MongodbConfig
        java.util.Set qualifiers2 = io.quarkus.arc.impl.Qualifiers.IP_DEFAULT_QUALIFIERS;
        java.util.HashSet injectionPoints1 = new java.util.HashSet<>();
        Class[] argTypes1 = new Class[5];
        argTypes1[0] = io.quarkus.mongodb.runtime.MongodbConfig.class;
        argTypes1[1] = io.quarkus.mongodb.runtime.MongoClientSupport.class;
        argTypes1[2] = javax.enterprise.inject.Instance.class;
        argTypes1[3] = javax.enterprise.inject.Instance.class;
        argTypes1[4] = javax.enterprise.inject.Instance.class;
        // findConstructor looks up the five-argument MongoClients constructor. The provider gets
        // it together with the parameter position, 0 here, to identify the injection point.
        java.lang.reflect.Constructor constructor1 = io.quarkus.arc.impl.Reflections.findConstructor(io.quarkus.mongodb.runtime.MongoClients.class, argTypes1);
        java.lang.reflect.Type type1 = Class.forName("io.quarkus.mongodb.runtime.MongodbConfig", false, classLoader);
        // CurrentInjectionPointProvider combines the passed config supplier with this bean, the
        // parameter's type and default qualifiers, and the empty injection point set.
        io.quarkus.arc.impl.CurrentInjectionPointProvider provider1 = new io.quarkus.arc.impl.CurrentInjectionPointProvider(this, supplier,
                type1, qualifiers2, injectionPoints1, constructor1, 0);
        // create later casts what this supplier returns to InjectableReferenceProvider.
        configProviderSupplier = new io.quarkus.arc.impl.FixedValueSupplier(provider1);


        // Constructor parameter 1: MongoClientSupport
        this.clientSupportProviderSupplier = clientSupportProviderSupplier;

        // Constructor parameter 2: Instance<CodecProvider>
        java.util.Set qualifiers4 = io.quarkus.arc.impl.Qualifiers.IP_DEFAULT_QUALIFIERS;
        // The injection type is built by hand as Instance<CodecProvider>, a ParameterizedTypeImpl
        // with one type argument, so the provider works with CodecProvider beans rather than with
        // a bare Instance.
        java.lang.reflect.Type[] typeArguments = new java.lang.reflect.Type[1];
        typeArguments[0] = Class.forName("org.bson.codecs.configuration.CodecProvider", false, Thread.currentThread().getContextClassLoader());
        java.lang.reflect.Type type2 = new io.quarkus.arc.impl.ParameterizedTypeImpl(
                Class.forName("javax.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
                typeArguments);
        java.util.HashSet injectionPoints3 = new java.util.HashSet<>();
        // The same five constructor types are listed again for each parameter. Changing the
        // MongoClients constructor means updating every argTypes array and the index given to each
        // provider.
        Class[] argTypes3 = new Class[5];
        argTypes3[0] = io.quarkus.mongodb.runtime.MongodbConfig.class;
        argTypes3[1] = io.quarkus.mongodb.runtime.MongoClientSupport.class;
        argTypes3[2] = javax.enterprise.inject.Instance.class;
        argTypes3[3] = javax.enterprise.inject.Instance.class;
        argTypes3[4] = javax.enterprise.inject.Instance.class;
        java.lang.reflect.Constructor constructor3 = io.quarkus.arc.impl.Reflections.findConstructor(io.quarkus.mongodb.runtime.MongoClients.class, argTypes3);
        // InstanceProvider gets index 2, the Instance<CodecProvider> slot. Indexes 3 and 4 below
        // follow the same pattern.
        io.quarkus.arc.impl.InstanceProvider provider3 = new io.quarkus.arc.impl.InstanceProvider(type2, qualifiers4, this, injectionPoints3, constructor3, 2);
        codecProviderSupplier = new io.quarkus.arc.impl.FixedValueSupplier(provider3);


        // Constructor parameter 3: Instance<PropertyCodecProvider>
        java.util.Set qualifiers6 = io.quarkus.arc.impl.Qualifiers.IP_DEFAULT_QUALIFIERS;
        // Same construction as above, for Instance<PropertyCodecProvider>, parameter 3.
        java.lang.reflect.Type[] typeArguments8 = new java.lang.reflect.Type[1];
        typeArguments8[0] = Class.forName("org.bson.codecs.pojo.PropertyCodecProvider", false, Thread.currentThread().getContextClassLoader());
        java.lang.reflect.Type type3 = new io.quarkus.arc.impl.ParameterizedTypeImpl(
                Class.forName("javax.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
                typeArguments8);
        java.util.HashSet injectionPoints5 = new java.util.HashSet<>();
        Class[] argTypes5 = new Class[5];
        argTypes5[0] = io.quarkus.mongodb.runtime.MongodbConfig.class;
        argTypes5[1] = io.quarkus.mongodb.runtime.MongoClientSupport.class;
        argTypes5[2] = javax.enterprise.inject.Instance.class;
        argTypes5[3] = javax.enterprise.inject.Instance.class;
        argTypes5[4] = javax.enterprise.inject.Instance.class;
        java.lang.reflect.Constructor constructor5 = io.quarkus.arc.impl.Reflections.findConstructor(io.quarkus.mongodb.runtime.MongoClients.class, argTypes5);
        io.quarkus.arc.impl.InstanceProvider provider5 = new io.quarkus.arc.impl.InstanceProvider(type3, qualifiers6, this, injectionPoints5, constructor5, 3);
        propertyCodecProviderSupplier = new io.quarkus.arc.impl.FixedValueSupplier(provider5);


        // Constructor parameter 4: Instance<CommandListener>
        java.util.Set qualifiers8 = io.quarkus.arc.impl.Qualifiers.IP_DEFAULT_QUALIFIERS;
        // Same construction as above, for Instance<CommandListener>, parameter 4.
        java.lang.reflect.Type[] typeArguments11 = new java.lang.reflect.Type[1];
        typeArguments11[0] = Class.forName("com.mongodb.event.CommandListener", false, Thread.currentThread().getContextClassLoader());
        java.lang.reflect.Type type4 = new io.quarkus.arc.impl.ParameterizedTypeImpl(
                Class.forName("javax.enterprise.inject.Instance", false, Thread.currentThread().getContextClassLoader()),
                typeArguments11);
        java.util.HashSet injectionPoints7 = new java.util.HashSet<>();
        Class[] argTypes7 = new Class[5];
        argTypes7[0] = io.quarkus.mongodb.runtime.MongodbConfig.class;
        argTypes7[1] = io.quarkus.mongodb.runtime.MongoClientSupport.class;
        argTypes7[2] = javax.enterprise.inject.Instance.class;
        argTypes7[3] = javax.enterprise.inject.Instance.class;
        argTypes7[4] = javax.enterprise.inject.Instance.class;
        java.lang.reflect.Constructor constructor7 = io.quarkus.arc.impl.Reflections.findConstructor(io.quarkus.mongodb.runtime.MongoClients.class, argTypes7);
        io.quarkus.arc.impl.InstanceProvider provider7 = new io.quarkus.arc.impl.InstanceProvider(type4, qualifiers8, this, injectionPoints7, constructor7, 4);
        commandListenerProviderSupplier = new io.quarkus.arc.impl.FixedValueSupplier(provider7);


        // Types
        Object[] objects8 = new Object[2];
        objects8[0] = Class.forName("io.quarkus.mongodb.runtime.MongoClients", false, classLoader);
        objects8[1] = Object.class;
        types = io.quarkus.arc.impl.Sets.of(objects8);

        } catch(Throwable t) { throw sneakyThrow(t); }
    }

    @Override
    public java.lang.String getIdentifier() {
        // A fixed identifier. equals compares beans by this string alone.
        return "3ac0990329a61a1ef174bb3ae3b9fe75cbd560aa";
    }


    @Override
    public java.lang.Object get() {
        // As a Supplier, the bean yields itself, not a MongoClients instance.
        return this;
    }

    /**
     * stop is called on the instance before ctx.release. If stop throws, release is not reached.
     */
    public void destroy(io.quarkus.mongodb.runtime.MongoClients instance,
            javax.enterprise.context.spi.CreationalContext ctx) {
        instance.stop();
        ctx.release();
    }

    @Override
    public void destroy(java.lang.Object instance,
            javax.enterprise.context.spi.CreationalContext ctx) {
        // The container calls this untyped form. The cast throws ClassCastException if the
        // instance is not a MongoClients.
        destroy((io.quarkus.mongodb.runtime.MongoClients)instance, ctx);
    }

    /**
     * Resolves the five parameters in declaration order. Each goes through its provider with a
     * child of ctx, so every injected reference is created under the creational context of this
     * instance.
     */
    @Override
    public io.quarkus.mongodb.runtime.MongoClients create(javax.enterprise.context.spi.CreationalContext ctx) {
        // MongodbConfig
        io.quarkus.arc.InjectableReferenceProvider injectableReferenceProvider1 = ((io.quarkus.arc.InjectableReferenceProvider) configProviderSupplier.get());
        // Creational context for InjectableReferenceProvider
        javax.enterprise.context.spi.CreationalContext ipCreationalContext1 = io.quarkus.arc.impl.CreationalContextImpl.child(injectableReferenceProvider1, ctx);
        // The config reference comes from the CurrentInjectionPointProvider built in the
        // constructor.
        io.quarkus.mongodb.runtime.MongodbConfig ipInstance1 = (io.quarkus.mongodb.runtime.MongodbConfig) injectableReferenceProvider1.get(ipCreationalContext1);
        // MongoClientSupport
        io.quarkus.arc.InjectableReferenceProvider injectableReferenceProvider2 = ((io.quarkus.arc.InjectableReferenceProvider) clientSupportProviderSupplier.get());
        // Creational context for InjectableReferenceProvider
        javax.enterprise.context.spi.CreationalContext ipCreationalContext2 = io.quarkus.arc.impl.CreationalContextImpl.child(injectableReferenceProvider2, ctx);
        io.quarkus.mongodb.runtime.MongoClientSupport ipInstance2 = (io.quarkus.mongodb.runtime.MongoClientSupport) injectableReferenceProvider2.get(ipCreationalContext2);
        // Instance<CodecProvider>
        io.quarkus.arc.InjectableReferenceProvider injectableReferenceProvider3 = ((io.quarkus.arc.InjectableReferenceProvider) codecProviderSupplier.get());
        // Creational context for InjectableReferenceProvider
        javax.enterprise.context.spi.CreationalContext ipCreationalContext3 = io.quarkus.arc.impl.CreationalContextImpl.child(injectableReferenceProvider3, ctx);
        // For the three Instance parameters the reference is the Instance object itself; the
        // matching beans are looked up only when MongoClients uses it.
        javax.enterprise.inject.Instance ipInstance3 = (javax.enterprise.inject.Instance) injectableReferenceProvider3.get(ipCreationalContext3);
        // Instance<PropertyCodecProvider>
        io.quarkus.arc.InjectableReferenceProvider injectableReferenceProvider4 = ((io.quarkus.arc.InjectableReferenceProvider) propertyCodecProviderSupplier.get());
        // Creational context for InjectableReferenceProvider
        javax.enterprise.context.spi.CreationalContext ipCreationalContext4 = io.quarkus.arc.impl.CreationalContextImpl.child(injectableReferenceProvider4, ctx);
        javax.enterprise.inject.Instance ipInstance4 = (javax.enterprise.inject.Instance) injectableReferenceProvider4.get(ipCreationalContext4);
        // Instance<CommandListener>
        io.quarkus.arc.InjectableReferenceProvider injectableReferenceProvider5 = ((io.quarkus.arc.InjectableReferenceProvider) commandListenerProviderSupplier.get());
        // Creational context for InjectableReferenceProvider
        javax.enterprise.context.spi.CreationalContext ipCreationalContext5 = io.quarkus.arc.impl.CreationalContextImpl.child(injectableReferenceProvider5, ctx);
        javax.enterprise.inject.Instance ipInstance5 = (javax.enterprise.inject.Instance) injectableReferenceProvider5.get(ipCreationalContext5);
        // The argument order must match the five-type constructor that findConstructor located in
        // the constructor.
        return new io.quarkus.mongodb.runtime.MongoClients(ipInstance1, ipInstance2, ipInstance3, ipInstance4, ipInstance5);
    }

    /**
     * ctx is not used. The singleton context gets a fresh CreationalContextImpl for this bean, so
     * repeated calls return whatever instance that context holds.
     */
    @Override
    public io.quarkus.mongodb.runtime.MongoClients get(javax.enterprise.context.spi.CreationalContext ctx) {
        // A fresh creational context is used for the singleton lookup
        return (io.quarkus.mongodb.runtime.MongoClients) io.quarkus.arc.Arc.container().getActiveContext(getScope())
                .get(this, new io.quarkus.arc.impl.CreationalContextImpl(this));
    }

    @Override
    public java.util.Set getTypes() {
        return types;
    }

    @Override
    public java.lang.Class getScope() {
        // Returns javax.inject.Singleton, which makes getActiveContext in get(ctx) resolve the
        // singleton context.
        return javax.inject.Singleton.class;
    }

    @Override
    public java.lang.Class getBeanClass() {
        return io.quarkus.mongodb.runtime.MongoClients.class;
    }

    @Override
    public boolean isSuppressed() {
        return false;
    }

    @Override
    public boolean equals(java.lang.Object obj) {
        // The conditional binds after the ||, so obj == this or any InjectableBean leads to an
        // identifier comparison, and every other object gives false. For example, a different
        // InjectableBean whose getIdentifier returns the same string counts as equal.
        return obj == this || obj instanceof io.quarkus.arc.InjectableBean ? getIdentifier().equals(((io.quarkus.arc.InjectableBean) obj).getIdentifier()) : false;
    }

    @Override
    public int hashCode() {
        // A constant, so all instances hash alike, which stays consistent with equality by the
        // fixed identifier.
        return 1922920224;
    }

    @Override
    public java.lang.String toString() {
        return io.quarkus.arc.impl.Beans.toString(this);
    }

    /**
     * The cast to the type variable E is unchecked and erased, so the original Throwable, checked
     * or not, is thrown unchanged. The declared RuntimeException return type lets callers write
     * throw sneakyThrow(t).
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E)e;
    }
}
