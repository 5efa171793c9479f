// Stand-in for the management server's NFLogListener: told of each log message and server event.
package com.ibm.sysmgt.nfcm.log;

public interface NFLogListener {

  public void msgLogged(NFLogMessage logMsg);

  public void serverStateChange(int newstate);

  public void terminateListen();
}
