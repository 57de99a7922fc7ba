package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

/**
 * Publishes the DynamoDB async config under "proxykey183" for the Netty transport.
 */
public class DynamodbProcessor$setupNettyAsyncTransport1578487866 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("DynamodbProcessor.setupNettyAsyncTransport");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbconfig = Config.DynamodbConfig;
    io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbrecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(dynamodbconfig);
    // Built and discarded; only the async config goes into the context.
    new io.quarkus.amazon.common.runtime.AmazonClientNettyTransportRecorder();
    context.putValue("proxykey183",dynamodbrecorder.getAsyncConfig());
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
