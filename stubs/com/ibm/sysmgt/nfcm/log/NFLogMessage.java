// Stand-in for the management server's NFLogMessage: one log message, stamped with the time it
// was made and the name of the thread that made it.
package com.ibm.sysmgt.nfcm.log;

public class NFLogMessage {

  private long time = System.currentTimeMillis();
  private String source;
  private String thread = Thread.currentThread().getName();
  private long component;
  private int level;
  private String message;

  public NFLogMessage(long component, int level, String message) {
    this.component = component;
    this.level = level;
    this.message = message;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getThread() {
    return thread;
  }

  public long getComponent() {
    return component;
  }

  public int getLevel() {
    return level;
  }

  public String getMessage() {
    return message;
  }
}
