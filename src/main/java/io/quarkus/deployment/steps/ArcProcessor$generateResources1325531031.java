package io.quarkus.deployment.steps;

public class ArcProcessor$generateResources1325531031 implements io.quarkus.runtime.StartupTask {
  @Override
  public void deploy(io.quarkus.runtime.StartupContext context) {
    context.setCurrentBuildStepName("ArcProcessor.generateResources");
    deploy_0(context, $quarkus$createArray());
  }

  public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] buildContext) {
    try {
    io.quarkus.arc.runtime.ArcRecorder arcrecorder = new io.quarkus.arc.runtime.ArcRecorder();
    io.quarkus.runtime.ShutdownContext shutdowncontext = (io.quarkus.runtime.ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
    java.lang.Object container = arcrecorder.initContainer(shutdowncontext,null);
    context.putValue("proxykey194",container);
    java.util.ArrayList list = new java.util.ArrayList(1);
    // A step that stores proxykey168 must run before this one, and the list passed on holds
    // exactly that one value.
    java.lang.Object value = context.getValue("proxykey168");
    list.add(value);
    context.putValue("proxykey196",arcrecorder.initBeanContainer((io.quarkus.arc.ArcContainer) context.getValue("proxykey194"),list));
    } catch (Throwable t) {
      throw sneakyRethrow(t);
    }
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
    // The cast is unchecked and erased, so the original Throwable is thrown as it is. The
    // RuntimeException return type lets the caller write throw, which ends the catch block.
    throw (T) t;
  }

  public java.lang.Object[] $quarkus$createArray() {
    return new java.lang.Object[0];
  }
}
