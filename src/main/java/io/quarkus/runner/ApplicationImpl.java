/*
 * Boots the Quarkus application in two phases over one shared StartupContext. The static
 * initializer routes warnings to stderr, reads the config, puts recorder values into the context
 * under keys, and runs the static-init steps. doStart records the arguments and runs the
 * runtime-init steps in a fixed order, and doStop closes the context. Steps can read what earlier
 * code put into the context, so the order of the deploy lists and of the putValue calls before
 * them matters.
 */
package io.quarkus.runner;

import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jboss.logmanager.formatters.PatternFormatter;
import org.jboss.logmanager.handlers.ConsoleHandler;

import org.galrarel.quarkus.config.AdvancedConfigListener;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.deployment.steps.AgroalProcessor$generateDataSourceBeans109901991;
import io.quarkus.deployment.steps.AgroalProcessor$generateDataSourceSupportBean1786202856;
import io.quarkus.deployment.steps.ArcProcessor$generateResources1325531031;
import io.quarkus.deployment.steps.ConfigGenerationBuildStep$checkForBuildTimeConfigChange930460376;
import io.quarkus.deployment.steps.DynamodbProcessor$createClientBuilders1360704104;
import io.quarkus.deployment.steps.DynamodbProcessor$setupApacheSyncTransport277191447;
import io.quarkus.deployment.steps.DynamodbProcessor$setupNettyAsyncTransport1578487866;
import io.quarkus.deployment.steps.DynamodbProcessor$setupUrlConnectionSyncTransport610402841;
import io.quarkus.deployment.steps.MongoClientProcessor$build872006160;
import io.quarkus.deployment.steps.MutinyProcessor$runtimeInit866247078;
import io.quarkus.deployment.steps.SmallRyeContextPropagationProcessor$build1300494616;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.ThreadPoolSetup$createExecutor2117483448;
import io.quarkus.deployment.steps.VertxCoreProcessor$build1776260624;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * The application that Quarkus loads by this name: its static init reads the config and runs the
 * static-init steps, which create the bean container; its start runs the runtime steps.
 */
public class ApplicationImpl extends Application {

    /**
     * Shared by both phases for the whole run; values put in during static init stay available to
     * runtime steps until doStop closes it.
     */
    static final StartupContext STARTUP_CONTEXT = new StartupContext();

    static {
        // Log records wait in the delayed handler until it has a handler: warnings and errors go to the console.
        Logger.getLogger("").setLevel(Level.WARNING);
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { new ConsoleHandler(ConsoleHandler.Target.SYSTEM_ERR,
                new PatternFormatter("%d{HH:mm:ss,SSS} %-5p [%c{3.}] %s%e%n")) });
        // Must precede the recorders and steps below, which read the static config roots and
        // ConfigProvider.
        Config.readConfig();
        VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        // These key strings are how later steps fetch the values from STARTUP_CONTEXT, so they
        // must match exactly.
        STARTUP_CONTEXT.putValue("proxykey19", vertxCoreRecorder.executionContextHandler());
        STARTUP_CONTEXT.putValue("proxykey26", vertxCoreRecorder.createThreadFactory(LaunchMode.NORMAL));
        new SmallRyeContextPropagationRecorder().configureStaticInit(List.of(), List.of());
        // Put into the context before the static-init steps run, so it is present when they read
        // it.
        STARTUP_CONTEXT.putValue("proxykey168", new AdvancedConfigListener());
        // Static-init steps, run in this order against the shared context.
        deploy(new MongoClientProcessor$build872006160(),
                new AgroalProcessor$generateDataSourceSupportBean1786202856(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$generateResources1325531031());
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Runs steps in array order; an exception from one stops the rest. In the static initializer
     * that means the class fails to initialize.
     */
    private static void deploy(StartupTask... steps) {
        for (StartupTask step : steps) {
            step.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        // Stored before any runtime step runs, so each one can read the arguments.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // No shutdown listeners are registered.
        new ShutdownRecorder(Config.ShutdownConfig).setListeners(List.of());
        // Runtime steps in a fixed order: the build-time config check first, then the executor and
        // reactive setup, the DynamoDB transports before the client builders, and the datasource
        // beans before the synthetic runtime beans.
        deploy(new ConfigGenerationBuildStep$checkForBuildTimeConfigChange930460376(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new MutinyProcessor$runtimeInit866247078(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxCoreProcessor$build1776260624(),
                new VertxProcessor$build609260703(),
                new DynamodbProcessor$setupApacheSyncTransport277191447(),
                new DynamodbProcessor$setupNettyAsyncTransport1578487866(),
                new DynamodbProcessor$setupUrlConnectionSyncTransport610402841(),
                new DynamodbProcessor$createClientBuilders1360704104(),
                new AgroalProcessor$generateDataSourceBeans109901991(),
                new SyntheticBeansProcessor$initRuntime975230615());
    }

    @Override
    protected void doStop() {
        // Ends the run by closing the context that both phases shared.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Same name as the top picocli command.
        return "galrarel-quarkus-cli";
    }
}
