/*
 * Configures Mutiny's infrastructure at runtime init from three values already held in the startup
 * context: the executor under proxykey36, the shutdown context, and the context handler under
 * proxykey19. Nothing is stored back, so this task only depends on earlier tasks having filled
 * those keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MutinyProcessor$runtimeInit866247078 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.mutiny.runtime.MutinyInfrastructure mutinyInfrastructure = new io.quarkus.mutiny.runtime.MutinyInfrastructure();
        // proxykey36 holds the executor that ThreadPoolSetup's createExecutor task stores, so that
        // task has to run first.
        java.util.concurrent.ExecutorService parameterProxy1 = (java.util.concurrent.ExecutorService) context
                .getValue("proxykey36");
        io.quarkus.runtime.ShutdownContext parameterProxy2 = (io.quarkus.runtime.ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        org.jboss.threads.ContextHandler parameterProxy3 = (org.jboss.threads.ContextHandler) context.getValue("proxykey19");
        mutinyInfrastructure.configureMutinyInfrastructure(
                parameterProxy1,
                parameterProxy2,
                parameterProxy3);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
