/*
 * Sets up context propagation on the shared executor and publishes a managed executor built on it.
 * configureRuntime receives the executor under proxykey36 and the shutdown context first.
 * initializeManagedExecutor then works from the same proxykey36 executor, and its result goes
 * under proxykey43, which SyntheticBeansProcessor's runtime-init task puts into its bean map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder recorder = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        java.util.concurrent.ExecutorService executor = (java.util.concurrent.ExecutorService) context
                .getValue("proxykey36");
        io.quarkus.runtime.ShutdownContext parameterProxy1 = (io.quarkus.runtime.ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        recorder.configureRuntime(
                executor,
                parameterProxy1);
        // The executor is fetched from the context a second time rather than reusing the local
        // variable; both reads use the key proxykey36.
        Object methodResult3 = recorder
                .initializeManagedExecutor((java.util.concurrent.ExecutorService) context.getValue("proxykey36"));
        context.putValue("proxykey43", methodResult3);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
