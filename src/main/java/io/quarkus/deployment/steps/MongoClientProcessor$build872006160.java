/*
 * Builds the Mongo client support supplier at startup and stores it in the startup context under
 * proxykey46, where SyntheticBeansProcessor's static-init task reads it. deploy names the build
 * step, then runs deploy_0, which passes the recorder two fresh empty lists and false.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$build872006160 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("MongoClientProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.mongodb.runtime.MongoClientRecorder recorder = new io.quarkus.mongodb.runtime.MongoClientRecorder();
        java.util.ArrayList bsonDiscriminators = new java.util.ArrayList<>();
        java.util.ArrayList connectionPoolListenerSuppliers = new java.util.ArrayList<>();
        java.util.function.Supplier methodResult3 = recorder.mongoClientSupportSupplier(
                bsonDiscriminators, connectionPoolListenerSuppliers, false);
        // Later tasks reach the supplier only through this key, so this task must run before the
        // static supplier beans are registered.
        context.putValue("proxykey46", methodResult3);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
