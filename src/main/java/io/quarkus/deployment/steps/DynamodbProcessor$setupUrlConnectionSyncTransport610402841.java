package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupUrlConnectionSyncTransport610402841 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("DynamodbProcessor.setupUrlConnectionSyncTransport");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbconfig = Config.DynamodbConfig;
    io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbrecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(dynamodbconfig);
    io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder amazonclienturlconnectiontransportrecorder = new io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder();
    context.putValue("proxykey178",dynamodbrecorder.getSyncConfig());
    // The config is read back from the context under proxykey178 rather than held in a local
    // variable, so the put above must come first. proxykey181 is the key the client builder step
    // reads.
    context.putValue("proxykey181",amazonclienturlconnectiontransportrecorder.configureSync("dynamodb",(io.quarkus.runtime.RuntimeValue) context.getValue("proxykey178")));
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
