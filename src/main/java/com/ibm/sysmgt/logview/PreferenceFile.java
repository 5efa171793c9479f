/*
 * Stores preferences as string key-value pairs in a Properties file named after the unique id,
 * inside the platform data directory. The constructor loads the file at once; a missing or
 * unreadable file is reported and leaves an empty set, so new preferences still work. Every setter
 * stores the value's string form, and the typed getters parse that string back, throwing when the
 * key is unset or the text does not parse. Nothing reaches disk until save rewrites the whole
 * file.
 */
package com.ibm.sysmgt.logview;

import com.tivoli.twg.libs.TWGEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Properties;

public class PreferenceFile implements Preferences {

  private String                     uniqueID;
  private String                     prefFile;
  private Properties                 preferences;

  public PreferenceFile(String uniqueID) {
    this.uniqueID = uniqueID;
    prefFile = TWGEnvironment.getDataDirectory()+File.separator+uniqueID;
    load();
  }

  private void load() {
    try {
      // Created before the file is opened, so a failed open still leaves an empty, usable table.
      preferences = new Properties();
      FileInputStream prefFIS = new FileInputStream(prefFile);
      preferences.load(prefFIS);
      prefFIS.close();

    } catch (Exception e ) {
      System.out.println("PreferenceFile.load() "+ prefFile + "  "+e.getMessage() );
      e.printStackTrace();
    }
  }

  public void save() {
    try {

      // Overwrites the file with every current entry; on failure only a message is printed.
      FileOutputStream prefFOS      = new FileOutputStream(prefFile);
      preferences.store(prefFOS,"preferences");
      prefFOS.close();

    } catch(Exception e) {
      System.out.println( "PreferenceFile.save() "+e.getMessage() );
    }
  }

  public void set(String prefID, Object value) {
    preferences.put(prefID,value.toString());
  }

  /**
   * Writes only when prefID has no entry, so a stored value takes precedence over the default.
   */
  public void setDefault(String prefID, Object value) {
    if (preferences.get(prefID)==null) {
      set(prefID,value.toString());
    }
  }

  public void set(String prefID, int value) {
    preferences.put(prefID,String.valueOf(value));
  }

  public void set(String prefID, double value) {
    preferences.put(prefID,String.valueOf(value));
  }

  public void set(String prefID, boolean value) {
    preferences.put(prefID,String.valueOf(value));
  }

  public String get(String prefID) throws Exception {
    String pref = (String)preferences.get(prefID);
    if (pref==null) throw new Exception("Preference "
  +prefID+" not set!");
    return pref;
  }

  /**
   * Non-throwing lookup that returns defaultPref for an unset key.
   */
  public String get(String prefID, String defaultPref) {
    String  returnPref = (String)preferences.get(prefID); 
    if (returnPref==null) returnPref = defaultPref;
    return returnPref;
  }

  public int getInt(String prefID) throws Exception {
    String strInt = get(prefID);
    return Integer.parseInt(strInt);
  }

  public double getDouble(String prefID) throws Exception {
    String strDouble = get(prefID);
    return Double.parseDouble(strDouble);
  }

  public boolean getBoolean(String prefID) throws Exception {
    String strBool = get(prefID);
    // Any text other than "true", ignoring case, gives false; for example, "yes" yields false,
    // whereas getInt and getDouble throw on bad text.
    return Boolean.valueOf(strBool).booleanValue();
  }

  public Enumeration keys() {
    return preferences.keys();
  }

}
