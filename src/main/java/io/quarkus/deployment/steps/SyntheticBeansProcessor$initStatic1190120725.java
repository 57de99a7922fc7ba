/*
 * Registers the static-init synthetic beans. Two fixed bean keys are mapped to values from the
 * startup context: the Mongo client support supplier under proxykey46 and the value under
 * proxykey34. The map is then passed to ArcRecorder.initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }

    @SuppressWarnings("unchecked")
    public void deploy_0(final StartupContext context, Object[] args) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();
        java.util.HashMap parameterProxy1 = new java.util.HashMap<>();
        // proxykey46 is written by MongoClientProcessor's build task, so that task has to run
        // before this one.
        Object mapValueproxy1 = context.getValue("proxykey46");
        parameterProxy1.put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                mapValueproxy1);
        Object mapValueproxy2 = context.getValue("proxykey34");
        parameterProxy1.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c",
                mapValueproxy2);
        recorder.initStaticSupplierBeans(
                parameterProxy1);
    }

    public Object[] $quarkus$createArray() {

        Object[] result = new Object[0];
        return result;
    }
}
