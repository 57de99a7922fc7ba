package io.quarkus.deployment.steps;

public class AgroalProcessor$generateDataSourceSupportBean1786202856 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    io.quarkus.agroal.runtime.AgroalRecorder agroalrecorder = new io.quarkus.agroal.runtime.AgroalRecorder();
    io.quarkus.agroal.runtime.DataSourceSupport datasourcesupport = new io.quarkus.agroal.runtime.DataSourceSupport();
    datasourcesupport.disableSslSupport=false;
    datasourcesupport.mpMetricsPresent=false;
    java.util.Map datasourcesupport_entries_obj = new java.util.HashMap();
    io.quarkus.agroal.runtime.DataSourceSupport.Entry entry = new io.quarkus.agroal.runtime.DataSourceSupport.Entry();
    entry.dataSourceName= "<default>";
    entry.resolvedDbKind= "postgresql";
    entry.resolvedDriverClass= "org.postgresql.Driver";
    entry.isDefault=true;
    // The map key matches entry.dataSourceName, "<default>", which is the name the data source
    // bean step passes to agroalDataSourceSupplier; a second put with that key would replace this
    // entry.
    datasourcesupport_entries_obj.put("<default>",entry);
    datasourcesupport.entries=datasourcesupport_entries_obj;
    context.putValue("proxykey34",agroalrecorder.dataSourceSupportSupplier(datasourcesupport));
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
