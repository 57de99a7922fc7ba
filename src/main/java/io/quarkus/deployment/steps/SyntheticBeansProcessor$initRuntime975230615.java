/*
 * Registers the runtime-init synthetic beans by building a map from fixed string keys to values
 * stored by earlier tasks and handing it to ArcRecorder.initRuntimeSupplierBeans. One value is
 * derived here first: the RuntimeValue under proxykey189 becomes a supplier stored as proxykey191.
 * The other values come from the Vert.x core, context propagation and other tasks, so all of those
 * must have run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
        // createSupplier adapts the RuntimeValue. The result is put into the context and then read
        // straight back under proxykey191 for the first map entry.
        Object methodResult1 = recorder
                .createSupplier((io.quarkus.runtime.RuntimeValue) context.getValue("proxykey189"));
        context.putValue("proxykey191", methodResult1);
        java.util.HashMap parameterProxy1 = new java.util.HashMap<>();
        Object mapValueproxy1 = context.getValue("proxykey191");
        parameterProxy1.put("software_amazon_awssdk_services_dynamodb_DynamoDbClientBuilder_97d170e1550eee4afc0af065b78cda302a97674c",
                mapValueproxy1);
        Object mapValueproxy2 = context.getValue("proxykey41");
        parameterProxy1.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                mapValueproxy2);
        Object mapValueproxy3 = context.getValue("proxykey39");
        parameterProxy1.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c",
                mapValueproxy3);
        Object mapValueproxy4 = context.getValue("proxykey43");
        parameterProxy1.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c",
                mapValueproxy4);
        // This value is not under a proxy key. It is the raw command-line arguments, which the
        // startup context keeps under its own fixed key.
        Object mapValueproxy5 = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        parameterProxy1.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707",
                mapValueproxy5);
        Object mapValueproxy6 = context.getValue("proxykey40");
        parameterProxy1.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                mapValueproxy6);
        Object mapValueproxy7 = context.getValue("proxykey32");
        parameterProxy1.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
                mapValueproxy7);
        // By this point the map holds seven entries, one per key put above.
        recorder.initRuntimeSupplierBeans(
                parameterProxy1);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
