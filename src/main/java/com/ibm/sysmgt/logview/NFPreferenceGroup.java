/*
 * Keeps a named group of string preferences that is fetched from, and saved back to, a server-side
 * user property store as a Java-serialized UFPrefGroup. The constructor loads the group at once.
 * If the fetch fails, the return code is nonzero or deserialization fails, the error is printed
 * and an empty group with the same id is used instead. Later get and set calls therefore always
 * have a group to work on. Changes stay in memory until save sends the whole group back, and save
 * failures are only printed.
 */
package com.ibm.sysmgt.logview;

import com.tivoli.twg.engine.TWGUserPropertiesCommand;
import com.tivoli.twg.libs.ServiceNode;
import com.tivoli.uif.core.UFPrefGroup;
import com.tivoli.uif.core.UFPreference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;

public class NFPreferenceGroup {

  private String                     uniqueID;
  private UFPrefGroup                prefGroup   = null;
  private ServiceNode                serviceNode;
  
  public NFPreferenceGroup(String uniqueID) {
    this.uniqueID = uniqueID;
    load();
  }
  
  /**
   * Creates the ServiceNode on first use and reuses it for both load and save.
   */
  private ServiceNode requester() throws Exception {
    if (serviceNode==null) {
      serviceNode = new ServiceNode();
    }
    return serviceNode;
  }
  
  private void load() {
    TWGUserPropertiesCommand   propCmd   = new TWGUserPropertiesCommand();
    propCmd.requestGetBytes(uniqueID);
    try{
      requester().SendCommand(propCmd);
      // A nonzero return code is turned into an exception so that it takes the same
      // print-and-fallback path as stream errors.
      if ( propCmd.ReturnCode() != 0L )  throw new Exception( "NFPreferenceGroup.load() failed rc = "+propCmd.ReturnCode() );
      
      byte[]                     responseBytes = propCmd.responseGetBytes(0);
      ByteArrayInputStream       bais          = new ByteArrayInputStream(responseBytes);
      ObjectInputStream          ois           = new ObjectInputStream(bais);
      prefGroup = (UFPrefGroup)  ois.readObject();
             
    } catch (Exception e ) {
      System.out.println( "NFPreferenceGroup.load() "+e.getMessage() );
    }
    // Reached after any failure above, so prefGroup is non-null when load returns.
    if ( prefGroup==null )  {
      prefGroup = new UFPrefGroup(uniqueID);
    }
  }
  
  public void save() {
    TWGUserPropertiesCommand   propCmd   = new TWGUserPropertiesCommand();
    try {
      ByteArrayOutputStream      baos          = new ByteArrayOutputStream();
      ObjectOutputStream         oos           = new ObjectOutputStream(baos);
      oos.writeObject(prefGroup);
      byte[]                     bytes         = baos.toByteArray(); 
      propCmd.requestSetBytes(uniqueID, bytes);
      requester().SendCommand(propCmd);
      if ( propCmd.ReturnCode() != 0L )  throw new Exception( "NFPreferenceGroup.save() failed rc = "+propCmd.ReturnCode() );
    } catch(Exception e) {
      System.out.println( "NFPreferenceGroup.save() "+e.getMessage() );
    }
  }
  
  public void set(String prefID, String value) {
    UFPreference  pref = new UFPreference(prefID, value);
    prefGroup.addPreference(pref);
  }
  
  /**
   * Sets the value only when get throws, that is when prefID has no entry; an existing value is
   * kept.
   */
  public void setDefault(String prefID, String value) {
    try {
      get(prefID);
    } catch(Exception e) {
      set(prefID, value);
    }
  }
  
  public Object get(String prefID) throws Exception {
    UFPreference  pref = prefGroup.getPreference(prefID);  
    if (pref==null) throw new Exception("Preference "+prefID+" not set!");  
    return pref.getPref("");
  }
  
  /**
   * Returns defaultPref whenever the strict get throws, including when prefID is unset.
   */
  public Object get(String prefID, Object defaultPref) {
    Object  returnPref = defaultPref;
    try { 
      returnPref = get(prefID); 
    } catch(Exception e) { } 
    return returnPref;
  }
  
  public Enumeration keys() {
    return prefGroup.listPrefs();
  }
}
