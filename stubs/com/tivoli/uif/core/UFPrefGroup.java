// Stand-in for the console's UFPrefGroup: a named group of preferences, one for each id.
package com.tivoli.uif.core;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class UFPrefGroup implements Serializable {

  private String name;
  private Hashtable prefs = new Hashtable();

  public UFPrefGroup(String name) {
    this.name = name;
  }

  public void addPreference(UFPreference pref) {
    prefs.put(pref.id, pref);
  }

  public UFPreference getPreference(String id) {
    return (UFPreference) prefs.get(id);
  }

  public Enumeration listPrefs() {
    return prefs.keys();
  }
}
