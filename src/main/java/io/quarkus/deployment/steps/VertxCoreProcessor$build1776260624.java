/*
 * Creates the core Vert.x instance and two related suppliers. configureVertx gets the generated
 * Vert.x configuration, NORMAL launch mode, the shutdown context, an empty list and the shared
 * executor under proxykey36. Its result goes under proxykey39, and the mainSupplier and
 * bossSupplier results go under proxykey40 and proxykey41. VertxProcessor and
 * SyntheticBeansProcessor's runtime-init task read these keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration parameterProxy1 = io.quarkus.runtime.generated.Config.VertxConfiguration;
        java.util.ArrayList parameterProxy2 = new java.util.ArrayList<>();
        io.quarkus.runtime.LaunchMode parameterProxy3 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        io.quarkus.runtime.ShutdownContext parameterProxy4 = (io.quarkus.runtime.ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        java.util.concurrent.ExecutorService parameterProxy5 = (java.util.concurrent.ExecutorService) context
                .getValue("proxykey36");
        // Arguments are not passed in the order they were built: the empty list, built second,
        // goes fourth, after the shutdown context.
        Object methodResult1 = recorder.configureVertx(
                parameterProxy1,
                parameterProxy3,
                parameterProxy4,
                parameterProxy2,
                parameterProxy5);
        context.putValue("proxykey39", methodResult1);
        // Both suppliers are taken from the same recorder only after configureVertx has run.
        java.util.function.Supplier methodResult2 = recorder.mainSupplier();
        context.putValue("proxykey40", methodResult2);
        java.util.function.Supplier methodResult3 = recorder.bossSupplier();
        context.putValue("proxykey41", methodResult3);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
