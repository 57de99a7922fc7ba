/*
 * Creates the application's executor from the generated thread pool configuration and stores it
 * under proxykey36, the key that the Mutiny, context propagation and Vert.x core tasks read.
 * setupRunTime takes the shutdown context, NORMAL launch mode, the thread factory under proxykey26
 * and the context handler under proxykey19.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.runtime.ThreadPoolConfig parameterProxy1 = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        io.quarkus.runtime.ExecutorRecorder recorder = new io.quarkus.runtime.ExecutorRecorder(parameterProxy1);
        io.quarkus.runtime.ShutdownContext parameterProxy2 = (io.quarkus.runtime.ShutdownContext) context
                .getValue("io.quarkus.runtime.ShutdownContext");
        // valueOf resolves the constant by name. The string must match an enum constant exactly,
        // or valueOf throws IllegalArgumentException.
        io.quarkus.runtime.LaunchMode parameterProxy3 = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        java.util.concurrent.ThreadFactory parameterProxy4 = (java.util.concurrent.ThreadFactory) context
                .getValue("proxykey26");
        org.jboss.threads.ContextHandler parameterProxy5 = (org.jboss.threads.ContextHandler) context.getValue("proxykey19");
        Object methodResult1 = recorder.setupRunTime(
                parameterProxy2,
                parameterProxy3,
                parameterProxy4,
                parameterProxy5);
        // Any task that casts proxykey36 to ExecutorService relies on setupRunTime returning one.
        context.putValue("proxykey36", methodResult1);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
