package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

/**
 * Publishes the DynamoDB sync config under "proxykey180"; this task stores nothing else.
 */
public class DynamodbProcessor$setupApacheSyncTransport277191447 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("DynamodbProcessor.setupApacheSyncTransport");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbconfig = Config.DynamodbConfig;
    io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbrecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(dynamodbconfig);
    // The Apache transport recorder is built but never used or stored.
    new io.quarkus.amazon.common.runtime.AmazonClientApacheTransportRecorder();
    context.putValue("proxykey180",dynamodbrecorder.getSyncConfig());
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
