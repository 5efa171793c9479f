/*
 * Builds a toolbar with Clear, Back and Freeze buttons and forwards each click to the log view
 * panel's toolbarActionEvent. All three buttons share one listener, which reads the action code
 * that addButton stored on the clicked button as a client property. The Freeze button toggles:
 * after each forward it swaps its text and stored code between Freeze and Resume. The panel passed
 * to the constructor must be non-null before any click arrives.
 */
package com.ibm.sysmgt.logview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class NFLogViewToolBar extends NFToolBar {

  /**
   * Action codes stored as Integer client properties under NFTOOLBAR_ACTION_EVENT; FREEZE and
   * RESUME alternate on a single button.
   */
  public static final int NFTOOLBAR_ACTION_CLEAR     = 0;
  public static final int NFTOOLBAR_ACTION_BACK      = 1;
  public static final int NFTOOLBAR_ACTION_FREEZE    = 2;
  public static final int NFTOOLBAR_ACTION_RESUME    = 3;

  private NFLogViewPanel  panelTask;                  // parent task

  /**
   * Shared by all three buttons. Which action a click fires comes from the Integer that addButton
   * stored under NFTOOLBAR_ACTION_EVENT.
   */
  private ActionListener actionListener = new ActionListener () {

    public void actionPerformed(ActionEvent e) {

      JButton button = (JButton) e.getSource();
      Object prop = button.getClientProperty(NFTOOLBAR_ACTION_EVENT);
      if (prop != null) {
        int event = ((Integer) prop).intValue();
        // The panel receives the code the button held before this click, so the first click sends
        // FREEZE and the next sends RESUME.
        panelTask.toolbarActionEvent(event);
        if (event == NFTOOLBAR_ACTION_FREEZE) {
          button.setText("Resume");
          button.putClientProperty(NFTOOLBAR_ACTION_EVENT,
              new Integer(NFTOOLBAR_ACTION_RESUME));
        } else if (event == NFTOOLBAR_ACTION_RESUME) {
          button.setText("Freeze");
          button.putClientProperty(NFTOOLBAR_ACTION_EVENT,
              new Integer(NFTOOLBAR_ACTION_FREEZE));
        }    
      }
    }
  };

  ////////////////////////////////////////
  // ToolBar constructor                //
  ////////////////////////////////////////
  public NFLogViewToolBar(NFLogViewPanel panelTask) {

    super();

    this.panelTask = panelTask;

    addSeparator();
 
    JButton newButton;
    // add "Clear" button to the toolbar
    newButton = addButton("Clear ", NFTOOLBAR_ACTION_EVENT, NFTOOLBAR_ACTION_CLEAR);
    newButton.addActionListener(actionListener);
    add(newButton);

    addSeparator();

    // add "Back" button to the toolbar
    newButton = addButton("Back ", NFTOOLBAR_ACTION_EVENT, NFTOOLBAR_ACTION_BACK);
    newButton.addActionListener(actionListener);
    add(newButton);

    addSeparator();

    // add "Freeze" button to the toolbar
    newButton = addButton("Freeze ", NFTOOLBAR_ACTION_EVENT, NFTOOLBAR_ACTION_FREEZE);
    newButton.addActionListener(actionListener);
    add(newButton);

    addSeparator();
    addSeparator();

  }

}
