/*
 * Registers a supplier for the data source named "<default>" at startup. The Agroal recorder
 * builds it from the runtime data source config in the static Config holder, and the task stores
 * it in the startup context under proxykey32 so later steps can read it back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class AgroalProcessor$generateDataSourceBeans109901991 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    io.quarkus.agroal.runtime.AgroalRecorder agroalrecorder = new io.quarkus.agroal.runtime.AgroalRecorder();
    context.putValue("proxykey32",agroalrecorder.agroalDataSourceSupplier("<default>",Config.DataSourcesRuntimeConfig));
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
