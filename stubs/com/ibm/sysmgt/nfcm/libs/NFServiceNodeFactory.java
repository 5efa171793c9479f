// Stand-in for the connection to the management server (argv: system userid pw ...): it sets a
// ServiceNode factory whose nodes carry commands out in this process. No sign-in is checked.
package com.ibm.sysmgt.nfcm.libs;

import com.tivoli.twg.libs.ServiceNode;
import com.tivoli.twg.libs.ServiceNodeLocalImplFactory;

public class NFServiceNodeFactory {

  public static void setFactory(String[] argv) {
    ServiceNode.SetServiceNodeFactory(new ServiceNodeLocalImplFactory());
  }
}
