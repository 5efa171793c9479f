/*
 * Base panel for a task that works on a set of managed-object ids; it holds the frame, id set,
 * unique id and menu bar for subclasses. Static helpers map managed-object state codes to display
 * text. The text comes from a shared ResourceBundle once one has been set, and otherwise falls
 * back to built-in English defaults. exit simply calls the subclass close.
 */
package com.ibm.sysmgt.logview;

import com.tivoli.twg.libs.LongValueSet;

import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public abstract class NFTask extends JPanel {

  // mobject state values
  public static final int MOSTATE_INVALID_OBJECT    = -1;
  /**
   * State codes accepted by getOnlineState; any value outside this set is shown as Unknown.
   */
  public static final int MOSTATE_UNKNOWN           = 0;
  public static final int MOSTATE_INDETERMINATE     = 1;
  public static final int MOSTATE_ERROR_OFFLINE     = 2;
  public static final int MOSTATE_NORMAL_OFFLINE    = 3;
  public static final int MOSTATE_ERROR_ONLINE      = 4;
  public static final int MOSTATE_NORMAL_ONLINE     = 5;
  public static final int MOSTATE_UNLICENSED        = 6;

  public static final String NF_MOBJECT_STATE       = "NF_MOBJECT_STATE";

  // Default strings associated with mobject states
  public static final String INVALID_OBJECT         = "Invalid object";
  public static final String UNKNOWN                = "Unknown";
  public static final String INDETERMINATE          = "Indeterminate";
  /**
   * The error and normal variants share one text, and getOnlineState only ever looks up the normal
   * entry.
   */
  public static final String ERROR_OFFLINE          = "Off line";
  public static final String NORMAL_OFFLINE         = "Off line";
  public static final String ERROR_ONLINE           = "On line";
  public static final String NORMAL_ONLINE          = "On line";
  public static final String UNLICENSED             = "Unlicensed";
  
  protected JFrame            taskFrame;

  protected LongValueSet         moidSet;
  protected String            uniqueID;

  protected JMenuBar          menuBar;

  /**
   * Shared by all tasks; while it is null, getString returns the defaults.
   */
  private static ResourceBundle messages = null;
  
  public NFTask(JFrame frame, LongValueSet moidSet, String uniqueID) {
    this.taskFrame = frame;
    this.moidSet   = moidSet;
    this.uniqueID  = uniqueID;
  }

  public void exit() {
    close();
  }

  public abstract void init();

  public abstract void close();

  public JMenuBar getMenuBar() {
    return menuBar;
  }

  public static String getOnlineState(int state) {
    String str;

    switch (state) {
      case NFTask.MOSTATE_INVALID_OBJECT:
        str = getString("invalidObject",INVALID_OBJECT);
        break;
      case NFTask.MOSTATE_INDETERMINATE:
        str = getString("indeterminate",INDETERMINATE);
        break;
      // Error and normal states are merged: codes 2 and 3 both give the "normalOffline" text, and
      // codes 4 and 5 both give "normalOnline".
      case NFTask.MOSTATE_ERROR_OFFLINE:
      case NFTask.MOSTATE_NORMAL_OFFLINE:
        str = getString("normalOffline",NORMAL_OFFLINE);
        break;
      case NFTask.MOSTATE_ERROR_ONLINE:
      case NFTask.MOSTATE_NORMAL_ONLINE:
        str = getString("normalOnline",NORMAL_ONLINE);
        break;
      case NFTask.MOSTATE_UNLICENSED:
        str = getString("unlicensed",UNLICENSED);
        break;
      case NFTask.MOSTATE_UNKNOWN:
      default:
        str = getString("unknown",UNKNOWN);
        break;
    }

    return str;
  }

  public static void setResourceBundle(ResourceBundle res) {
    messages = res;
  }

  /**
   * Returns defStr when no bundle is set or the bundle lookup throws, for example for a missing
   * id; otherwise it returns the bundle's text.
   */
  public static String getString(String id, String defStr) {
    
    String retStr = defStr;
  
    try {
      if (messages != null) {
        retStr = messages.getString(id);
      }
    } catch (Exception e) { }
    
    return retStr;
    
  }

}
