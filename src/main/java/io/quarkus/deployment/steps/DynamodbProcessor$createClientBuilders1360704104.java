package io.quarkus.deployment.steps;

import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$createClientBuilders1360704104 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    io.quarkus.amazon.dynamodb.runtime.DynamodbConfig dynamodbconfig = Config.DynamodbConfig;
    io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder dynamodbrecorder = new io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder(dynamodbconfig);
    io.quarkus.amazon.common.runtime.AmazonClientRecorder amazonclientrecorder = new io.quarkus.amazon.common.runtime.AmazonClientRecorder();
    context.putValue("proxykey186",dynamodbrecorder.getAwsConfig());
    context.putValue("proxykey187",dynamodbrecorder.getSdkConfig());
    // proxykey181 is stored by the URL-connection sync transport step, so that step has to run
    // before this one. The value is cast to RuntimeValue.
    context.putValue("proxykey188",dynamodbrecorder.createSyncBuilder((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey181")));
    io.quarkus.amazon.common.runtime.SdkBuildTimeConfig sdkbuildtimeconfig = new io.quarkus.amazon.common.runtime.SdkBuildTimeConfig();
    sdkbuildtimeconfig.interceptors=java.util.Optional.empty();
    java.lang.Object syncBuilder = context.getValue("proxykey188");
    java.lang.Object awsConfig = context.getValue("proxykey186");
    java.lang.Object sdkConfig = context.getValue("proxykey187");
    // "dynamodb" names the service for the configure call; it is the same string the transport
    // step passes to configureSync.
    context.putValue("proxykey189",amazonclientrecorder.configure((io.quarkus.runtime.RuntimeValue) syncBuilder,(io.quarkus.runtime.RuntimeValue) awsConfig,(io.quarkus.runtime.RuntimeValue) sdkConfig,sdkbuildtimeconfig,"dynamodb"));
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
