/*
 * A menu of radio items kept in alphabetical, upper-case order. Each item's selection state can be
 * saved to and restored from Preferences under a key of the form "Menu.<menu text>.<item text>".
 * Items are also created on demand: asking about an unknown item adds it as selected.
 */
package com.ibm.sysmgt.logview;

import java.util.Enumeration;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class NFSortedMenu extends JMenu {

  public NFSortedMenu(String label) {
    super(label);
  }

  public void save(  Preferences preferences) {
    for (int i = 0; i < getItemCount(); i++) {
      JMenuItem item = getItem(i);
      // For a "Message" menu, item LEVEL is stored as "Menu.Message.LEVEL" with value "true" or
      // "false".
      String key     = "Menu." +getText()+"."+ item.getText();
      String value   = String.valueOf(item.isSelected());
      preferences.set(key,value);
    }

  }

  public void restore(Preferences preferences) {
    try{
      String prefix  = "Menu." +getText();
      Enumeration keys = preferences.keys();
      while (keys.hasMoreElements()) {
        String key    = (String) keys.nextElement();
        if (key.startsWith(prefix)) {
          String value  = preferences.get(key);
          // The prefix has no trailing dot, so the +1 skips it; for example, "Menu.Message.LEVEL"
          // yields "LEVEL".
          String item   = key.substring(prefix.length()+1);
          addItem(item,Boolean.parseBoolean(value));
        }
      }

    } catch (Exception e) {

    }

  }

  public boolean isItemSelected(String item) {

    // Unknown items default to selected and are added with that state, so the first query about a
    // new item returns true.
    boolean retValue = true;
    item = item.toUpperCase().trim();
    try{
      int index = locatePosition(item);
      retValue = (getItem(index)).isSelected();
    } catch(Exception e){
      addItem(item,retValue);
    }

    return retValue;
  }

  public void addItem(String item, boolean state) {

    item = item.toUpperCase();

    JRadioButtonMenuItem menuItem = createRadioButtonMenuItem(item);
    menuItem.setSelected(state);

    // Walks the sorted items in order. An equal name leaves the existing item in place. The first
    // greater name gets the new item inserted before it. Reaching the last item while still
    // greater appends the new item. Example: with COMPONENT and LEVEL present, SOURCE is appended,
    // and DEBUG is inserted at index 1.
    if (getItemCount() != 0) {
      for(int index = 0; index < getItemCount(); index++) {

        JMenuItem item2  = getItem(index);

        int cmpResults = item.compareTo(item2.getText());

        if (cmpResults == 0) {
          break;
        } else if (cmpResults < 0) {
          insert(menuItem, index);
          break;
        } else if ((cmpResults > 0) && (index == (getItemCount() - 1))) {
          add(menuItem);
          break;
        }
      }
    } else {
      add(menuItem);
    }

    // Applies state to the item found by name, so re-adding an existing item updates its selection
    // instead of duplicating it.
    try{
      int index = locatePosition(item);
      (getItem(index)).setSelected(state);
    } catch( Exception e) {

    } 

  }

  /**
   * Case-insensitive linear search; it throws when the item is absent, and callers use that as the
   * not-found signal.
   */
  private int locatePosition(String item) throws Exception {

    int index;
    boolean found = false;

    for (index = 0; index < this.getItemCount(); index++) {
      JMenuItem i = getItem(index);
      if ( i.getText().equalsIgnoreCase(item) ) {
        found = true;
        break;
      }

    }

    if (!found) {
      throw new Exception("not found");
    }

    return index;
  }


  private JRadioButtonMenuItem createRadioButtonMenuItem(String name) {

    JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(name);
    menuItem.setSelected(true);
    return menuItem;
  }


}
