/*
 * Configures the higher-level Vert.x layer on top of the core instance stored under proxykey39,
 * then force-starts it and stores the result under proxykey171. configureVertx receives that
 * supplier, two empty maps, NORMAL launch mode and the shutdown context. It therefore must run
 * after VertxCoreProcessor's build task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.vertx.runtime.VertxRecorder recorder = new io.quarkus.vertx.runtime.VertxRecorder();
        java.util.HashMap parameterProxy1 = new java.util.HashMap<>();
        java.util.HashMap parameterProxy2 = new java.util.HashMap<>();
        // The proxykey39 value is cast to Supplier here, while SyntheticBeansProcessor's
        // runtime-init task puts the same key into its map as a plain Object.
        java.util.function.Supplier mapValueproxy1 = (java.util.function.Supplier) context.getValue("proxykey39");
        io.quarkus.runtime.LaunchMode parameterProxy3 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        io.quarkus.runtime.ShutdownContext parameterProxy4 = (io.quarkus.runtime.ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureVertx(
                mapValueproxy1,
                parameterProxy1,
                parameterProxy3,
                parameterProxy4,
                parameterProxy2);
        // The supplier is read again for forceStart. configureVertx has already finished with it,
        // so its setup happens before the start.
        java.util.function.Supplier mapValueproxy2 = (java.util.function.Supplier) context.getValue("proxykey39");
        Object methodResult1 = recorder.forceStart(
                mapValueproxy2);
        context.putValue("proxykey171", methodResult1);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
