/*
 * A non-floatable horizontal toolbar that tracks its buttons and nested toolbars in two vectors
 * and adds each object at most once, compared by identity. Buttons come from NFButtonFactory and
 * carry an identifying value as a client property. setEnable and click listeners read that value
 * back under NFTOOLBAR_ACTION_EVENT. Name-only buttons are always text only, while the icon
 * variants use the toolbar's current display and tooltip choices. removeAll clears both vectors
 * together with the Swing children, so the tracking stays in step with what is shown.
 */
package com.ibm.sysmgt.logview;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

public class NFToolBar extends JToolBar
{
  ////////////////////////////////////////////
  // Button text orientation                //
  ////////////////////////////////////////////

  public static final int NFTOOLBAR_HASTEXTONLY  = 90;
  /**
   * Display modes passed to the button factory; choiceButton starts as icon only.
   */
  public static final int NFTOOLBAR_HASICONONLY  = 91;
  public static final int NFTOOLBAR_HASTEXT_ICON = 92;

  ////////////////////////////////////////////////////////////
  // Action Event constant for Action button registration   //
  ////////////////////////////////////////////////////////////
  public static final String  NFTOOLBAR_ACTION_EVENT     = "TOOLBAR_ACTION_EVENT";   
  /**
   * Client property keys under which the addButton variants store a button's data.
   */
  public static final String  NFTOOLBAR_ACTION_LAUNCH    = "TOOLBAR_ACTION_LAUNCH"; 

  ////////////////////////////////////////////
  // Data members                           //
  ////////////////////////////////////////////
  private Vector          toolbars;
  private Vector          buttons;

  /**
   * Holds the last button built by the icon variant of addButton and is overwritten on each call.
   */
  private JButton         myButton; 

  private NFButtonFactory buttonFactory;            // Button Factory
  private int             choiceButton = NFTOOLBAR_HASICONONLY;
  private boolean         choiceToolTipText = true;
 
  //////////////////////////////////
  // Constructor                  //
  //////////////////////////////////
  public NFToolBar()
  {
    super(JToolBar.HORIZONTAL);

    toolbars = new Vector();
    buttons  = new Vector();

    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    setFloatable(false);
    buttonFactory = new NFButtonFactory();

  } 

  ////////////////////////////////////////////
  // ToolBar interface.                     //
  ////////////////////////////////////////////
  public JButton addButton(String name,Object key, int data) {
     // Builds a text-only button and stores data as an Integer under key; for example, key
     // NFTOOLBAR_ACTION_EVENT with data 2 lets setEnable(2, ...) find the button.
     JButton button = addButton(name); 
     button.putClientProperty(key,new Integer(data));
     return button; 
  }

  public JButton addButton(String name,Object key, int data, ImageIcon icon) {
    return addButton(name, key, new Integer(data), icon);
  }

  public JButton addButton(String name,Object key, Object data, ImageIcon icon) {
    myButton = buttonFactory.createNFToolBarButton(
      name, icon, icon, name, choiceButton, choiceToolTipText);
    addButton(myButton);
    myButton.putClientProperty(key,data);
    return  myButton;  
  }

  public void addButton(JButton button)
  {
    // Compares by identity, so a different button with the same text is still added; passing the
    // same object again only triggers a repaint.
    boolean match = false;

    Enumeration e = buttons.elements();

    while (e.hasMoreElements())
    {
      JButton nextbutton = (JButton)e.nextElement();
    
      if (button == nextbutton)
      {
        match = true;
        break;
      }
    }

    if (!match)
    {
      buttons.addElement(button);
      add(button);
    }

    repaint();
  }

  public void removeButton(JButton button)
  {
    buttons.removeElement(button);
    remove(button);
    repaint();
  }

  public void addToolBar(NFToolBar toolbar)
  {
    // A toolbar is never nested inside itself.
    if (toolbar == this)
    {
      return;
    }

    boolean match = false;

    Enumeration e = toolbars.elements();

    while (e.hasMoreElements())
    {
      NFToolBar nexttb = (NFToolBar)e.nextElement();
    
      if (toolbar == nexttb)
      {
        match = true;
        break;
      }
    }

    if (!match)
    {
      // Each nested toolbar gets an etched border when it is first added.
      toolbar.setBorder(BorderFactory.createEtchedBorder());
      toolbars.addElement(toolbar);
      add(toolbar);
    }

    repaint();
  }

  public void removeToolBar(NFToolBar toolbar)
  {
    toolbars.removeElement(toolbar);
    remove(toolbar);
    repaint();
  }

  public void removeAll()
  {
    // The tracking vectors must be emptied too; otherwise addButton would treat removed buttons as
    // still present and never add them again.
    buttons.removeAllElements();
    toolbars.removeAllElements();
    super.removeAll();
    repaint();
  }

  ////////////////////////////////////////////
  // Button interface.                     //
  ////////////////////////////////////////////
  public JButton addButton(String name)
  {
    // Always text only, whatever choiceButton is set to.
    JButton button = buttonFactory.createNFToolBarButton(
      name, null, null, name, NFTOOLBAR_HASTEXTONLY, choiceToolTipText);
    addButton(button);
    return button;  
  }

  /**
   * Only the first button whose NFTOOLBAR_ACTION_EVENT value equals buttonType changes. A button
   * without that value is passed over.
   */
  public void setEnable(int buttonType,boolean isEnable)
  {
    Enumeration e = buttons.elements();

    while (e.hasMoreElements())
    {
      JButton nextbutton = (JButton)e.nextElement();

      Object type = nextbutton.getClientProperty(NFTOOLBAR_ACTION_EVENT);

      // Integer.equals compares by value, so the stored Integer does not have to be the same
      // object as this freshly boxed one.
      if (new Integer(buttonType).equals(type))
      {
        nextbutton.setEnabled(isEnable);
        break;
      }
    }
  }

}
