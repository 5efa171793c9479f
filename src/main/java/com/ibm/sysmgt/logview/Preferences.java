/*
 * Declares a string-keyed preference store with typed setters and getters, defaults, a key
 * enumeration and save; the one-argument and typed getters are declared to throw Exception.
 */
package com.ibm.sysmgt.logview;

import java.util.Enumeration;

public interface Preferences
{
  public void save();
  public void set(String key, Object value);
  public void setDefault(String key,Object value);
  public void set(String key, int value);
  public void set(String key,double value);
  public void set(String key, boolean value);
  public String get(String key) throws Exception;
  public String get(String key,String curvalue);  
  public int getInt(String key) throws Exception;
  public double getDouble(String key) throws Exception;
  public boolean getBoolean(String key) throws Exception;
  public Enumeration keys();
}
