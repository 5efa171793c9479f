// Stand-in for the management server's Command: the base of the commands sent through a
// ServiceNode. Each command carries itself out in Execute, which sets its return code.
package com.tivoli.twg.libs;

public abstract class Command {

  long returnCode = -1L;

  public long ReturnCode() {
    return returnCode;
  }

  public static String ReturnCodeToString(long rc) {
    return "0x" + Long.toHexString(rc).toUpperCase();
  }

  /** Carries the command out where it is received and returns its return code. */
  protected abstract long Execute();
}
