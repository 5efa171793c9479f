// Stand-in for the management server's NFMsgQueue: log messages, first in first out.
package com.ibm.sysmgt.nfcm.log;

import java.util.LinkedList;

public class NFMsgQueue {

  private LinkedList queue = new LinkedList();

  public synchronized void enqueue(NFLogMessage logMsg) {
    queue.addLast(logMsg);
  }

  public synchronized NFLogMessage dequeue() {
    return (NFLogMessage) queue.removeFirst();
  }

  public synchronized int getQueueLength() {
    return queue.size();
  }
}
