/*
 * A status line with an icon button on the left and a stretching text field to its right, laid out
 * with GridBagLayout; the text starts as "Ready".
 */
package com.ibm.sysmgt.logview;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NFStatusBar extends JPanel {

  private JTextField textField;
  /**
   * Loaded once per class; if loading throws, the icon stays null and the button is built without
   * one.
   */
  private static ImageIcon twr32on;

  static {
    try {
      twr32on   = new loadIcon("images/twr32on.gif").getImage();
    } catch(Exception e) {  }
  }

  public NFStatusBar() {
    setLayout(new GridBagLayout());

    JButton iconButton = new JButton(twr32on);
    iconButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

    // text field
    textField = new JTextField("Ready");

    // gridbag constraints
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;

    // add icon
    add(iconButton,gbc);

    // The second cell takes the rest of the row and all extra width and fills horizontally, so the
    // text field grows while the icon keeps its size.
    gbc.gridx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.anchor = GridBagConstraints.WEST;

    // add textField
    add(textField,gbc);
  }

  public void setText(String message) {
    // Adds a leading space, so "Done" is shown as " Done".
    textField.setText(" " + message);
  }

}
