// Stand-in for the management server's ServiceNodeLocalImplFactory: the nodes it serves carry
// each command out in this process, in place of the management server.
package com.tivoli.twg.libs;

public class ServiceNodeLocalImplFactory {

  void SendCommand(Command cmd) {
    cmd.returnCode = cmd.Execute();
  }
}
