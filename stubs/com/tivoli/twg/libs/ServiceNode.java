// Stand-in for the management server's ServiceNode: a connection that commands are sent
// through, served by the factory set when it was made.
package com.tivoli.twg.libs;

public class ServiceNode {

  private static ServiceNodeLocalImplFactory factory = null;

  private ServiceNodeLocalImplFactory impl;

  public ServiceNode() throws ServiceNodeException {
    impl = factory;
    if (impl == null) {
      throw new ServiceNodeException("ServiceNode: no ServiceNode factory set");
    }
  }

  public static ServiceNodeLocalImplFactory GetServiceNodeFactory() {
    return factory;
  }

  public static void SetServiceNodeFactory(ServiceNodeLocalImplFactory newFactory) {
    factory = newFactory;
  }

  public void SendCommand(Command cmd) throws ServiceNodeException, InterruptedException {
    impl.SendCommand(cmd);
  }

  /** Nothing is held open in this process. */
  public void Close() {
  }
}
