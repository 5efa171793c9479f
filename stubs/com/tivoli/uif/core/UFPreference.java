// Stand-in for the console's UFPreference: one value kept under an id.
package com.tivoli.uif.core;

import java.io.Serializable;

public class UFPreference implements Serializable {

  String id;
  private Object value;

  public UFPreference(String id, Object value) {
    this.id = id;
    this.value = value;
  }

  /** The value; the argument names no variant here. */
  public Object getPref(String variant) {
    return value;
  }
}
