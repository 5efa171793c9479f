// Stand-in for the management server's NFLog: the names shown for a component and a level.
package com.ibm.sysmgt.nfcm.log;

import com.tivoli.twg.log.TWGRas;

public class NFLog {

  /** No table of component names is known here, so the name is the value itself. */
  public static String getLogComponent(long component) {
    return String.valueOf(component);
  }

  public static String getLogLevel(int level) {
    switch (level) {
      case TWGRas.ENTRY:
        return "ENTRY";
      case TWGRas.EXIT:
        return "EXIT";
      case TWGRas.DEBUG:
        return "DEBUG";
      case TWGRas.ERROR:
        return "ERROR";
      default:
        return String.valueOf(level);
    }
  }
}
