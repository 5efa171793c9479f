// Stand-in for the management server's ServiceNodeException.
package com.tivoli.twg.libs;

public class ServiceNodeException extends Exception {

  public ServiceNodeException(String message) {
    super(message);
  }
}
