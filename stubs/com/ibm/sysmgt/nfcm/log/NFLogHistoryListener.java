// Stand-in for the management server's NFLogHistoryListener: handed the messages already logged.
package com.ibm.sysmgt.nfcm.log;

public interface NFLogHistoryListener {

  public void msgLoggedHistory(NFMsgQueue msgq);
}
