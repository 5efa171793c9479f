/*
 * A "Message" menu of radio items naming message fields, with COMPONENT and LEVEL selected by
 * default; NFSortedMenu keeps the items in alphabetical order.
 */
package com.ibm.sysmgt.logview;

public class NFMsgFormatMenu extends NFSortedMenu {

  public static final String COMPONENT = "COMPONENT";
  public static final String LEVEL     = "LEVEL";
  public static final String SOURCE    = "SOURCE";
  public static final String TIMESTAMP = "TIMESTAMP";
  public static final String THREAD    = "THREAD";

  public NFMsgFormatMenu() {
    super("Message");

    addItem(COMPONENT,true);
    addItem(LEVEL,    true);
    addItem(SOURCE,   false);
    addItem(TIMESTAMP,false);
    addItem(THREAD,   false);
  }
}
