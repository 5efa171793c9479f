// Stand-in for the management server's TWGEnvironment: the folders come from the system
// properties twg.datadir and twg.logdir, the working directory when unset.
package com.tivoli.twg.libs;

public class TWGEnvironment {

  public static String getDataDirectory() {
    return System.getProperty("twg.datadir", System.getProperty("user.dir"));
  }

  public static String getLogDirectory() {
    return System.getProperty("twg.logdir", System.getProperty("user.dir"));
  }
}
