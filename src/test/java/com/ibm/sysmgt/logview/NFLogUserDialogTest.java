/*
 * Checks the sign-in dialog. The password field shows one asterisk per character while the dialog
 * keeps the real characters, including after edits in the middle. Accept, Cancel and the Enter key
 * on the password field set the dialog's accept flag.
 */
package com.ibm.sysmgt.logview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class NFLogUserDialogTest {

  private static JButton button(NFLogUserDialog dialog, String text) {
    // Returns the first button in a depth-first search of the content pane whose text is exactly
    // text, or null if none matches.
    return ViewerFixture.find(dialog.getContentPane(), JButton.class, b -> b.getText().equals(text));
  }

  private static JTextField passwordField(NFLogUserDialog dialog) {
    // The password field is recognised by its PasswordDoc document, not by its position or name.
    return ViewerFixture.find(dialog.getContentPane(), JTextField.class,
        f -> f.getDocument() instanceof PasswordDoc);
  }

  @Test
  public void passwordIsMaskedAndAcceptedByButtonOrEnter() throws Exception {
    NFLogUserDialog dialog = new NFLogUserDialog(new JFrame());
    // With no server given, the dialog's server is the local host name.
    assertEquals(InetAddress.getLocalHost().getHostName(), dialog.getServer());

    JTextField password = passwordField(dialog);
    // typed on the event thread, where the caret follows each key
    SwingUtilities.invokeAndWait(() -> {
      for (String key : new String[] {"s", "e", "c", "r", "x"}) {
        password.replaceSelection(key);
      }
    });
    // Removing index 4 drops the "x". This leaves four masked characters and the password "secr".
    password.getDocument().remove(4, 1);
    assertEquals("****", password.getText());
    assertEquals("secr", dialog.getPassword());
    // Traced: the caret at 1 inserts "x", giving "sxecr". Then remove(2, 2) drops "ec", leaving
    // "sxr" behind "***".
    password.setCaretPosition(1);
    password.replaceSelection("x");
    password.getDocument().remove(2, 2);
    assertEquals("***", password.getText());
    assertEquals("sxr", dialog.getPassword());

    // Cancel leaves the flag false, and a later Accept sets it. The flag follows the last button
    // pressed.
    button(dialog, "Cancel").doClick();
    assertFalse(dialog.isAccept());
    button(dialog, "Accept").doClick();
    assertTrue(dialog.isAccept());

    NFLogUserDialog byEnter = new NFLogUserDialog(new JFrame());
    JTextField field = passwordField(byEnter);
    // Each key listener is called directly rather than through the event queue, so the dialog has
    // reacted before the assertion runs.
    KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0L, 0, KeyEvent.VK_ENTER, '\n');
    for (KeyListener l : field.getKeyListeners()) {
      l.keyReleased(enter);
    }
    assertTrue(byEnter.isAccept());
  }
}
