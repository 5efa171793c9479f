/*
 * Exercises the Swing parts on their own, without starting the viewer. It covers NFToolBar button
 * kinds, nesting and enabling by index; NFButtonBar passing a button's stored event and colouring
 * the focus button; and NFResultsArea replacing its content. It also checks that loadIcon fails on
 * a missing image and that NFTask online-state names come from a resource bundle, with defaults
 * behind it.
 */
package com.ibm.sysmgt.logview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Test;

/** The Swing parts that the viewer offers to other tasks. */
public class SwingPartsTest {

  @Test
  public void toolBarMakesEachKindOfButtonAndAddsEachPartOnce() {
    NFToolBar toolbar = new NFToolBar();
    // loadIcon is constructed with a path, and getImage hands back the ImageIcon.
    ImageIcon icon = new loadIcon("images/twr32on.gif").getImage();

    // a button with no action event is passed over by setEnable
    JButton plain = toolbar.addButton("Plain");
    // With an action event and index 0 but no icon, the button shows its text.
    JButton text = toolbar.addButton("Clear", NFToolBar.NFTOOLBAR_ACTION_EVENT, 0);
    assertEquals("Clear", text.getText());
    assertNull(text.getIcon());
    // With an icon, the button shows no text, and the name becomes its tool tip.
    JButton iconOnly = toolbar.addButton("Back", NFToolBar.NFTOOLBAR_ACTION_EVENT, 1, icon);
    assertEquals("", iconOnly.getText());
    assertSame(icon, iconOnly.getIcon());
    assertEquals("Back", iconOnly.getToolTipText());
    // NFTOOLBAR_HASTEXT_ICON gives both text and icon. With "tip" passed and the last argument
    // false, no tool tip is set.
    JButton both = new NFButtonFactory().createNFToolBarButton("Go", icon, icon, "tip",
        NFToolBar.NFTOOLBAR_HASTEXT_ICON, false);
    assertEquals("Go", both.getText());
    assertSame(icon, both.getIcon());
    assertNull(both.getToolTipText());

    NFToolBar nested = new NFToolBar();
    // Adding text again, adding nested twice and adding the toolbar to itself change nothing. Each
    // part appears once, in the order first added.
    toolbar.addButton(text);
    toolbar.addToolBar(nested);
    toolbar.addToolBar(nested);
    toolbar.addToolBar(toolbar);
    assertArrayEquals(new Component[] {plain, text, iconOnly, nested}, toolbar.getComponents());

    // Only the button added with index 1 is disabled. text has index 0, and plain has no action
    // event, so both stay enabled.
    toolbar.setEnable(1, false);
    assertTrue(plain.isEnabled());
    assertTrue(text.isEnabled());
    assertFalse(iconOnly.isEnabled());
  }

  @Test
  public void buttonBarHandsTheStoredEventAndWhitensTheFocusButton() {
    List<Object> events = new ArrayList<Object>();
    // The override records the clicked button's NFBUTTONBAR_ACTION_EVENT client property. So
    // addButton stores its third argument there, and the bar listens to its own buttons.
    NFButtonBar bar = new NFButtonBar() {
      public void actionPerformed(ActionEvent ae) {
        events.add(((JButton) ae.getSource()).getClientProperty(NFBUTTONBAR_ACTION_EVENT));
      }
    };
    JButton open = bar.addButton("Open", NFButtonBar.NFBUTTONBAR_ACTION_EVENT, "open-event");
    JButton save = bar.addButton("Save", NFButtonBar.NFBUTTONBAR_ACTION_EVENT, "save-event");

    save.doClick();
    assertEquals(List.of("save-event"), events);
    // The focus button turns white, while the other keeps the bar's background.
    bar.setFocus(open);
    assertEquals(Color.white, open.getBackground());
    assertEquals(bar.getBackground(), save.getBackground());
  }

  private static NFResultsArea newArea() {
    return new NFResultsArea() {
      // Each area's clone builds another area the same way.
      public Object clone() {
        return newArea();
      }
    };
  }

  @Test
  public void setResultAreaReplacesAllButTheButtonBars() {
    NFResultsArea area = newArea();
    NFButtonBar bar = new NFButtonBar() {
      public void actionPerformed(ActionEvent ae) { }
    };
    area.add("North", bar);
    area.add("Center", new JLabel("old"));
    NFResultsArea next = newArea();

    // The label in Center is removed and replaced by next, while the button bar stays.
    area.setResultArea(next);
    assertArrayEquals(new Component[] {bar, next}, area.getComponents());
    // Passing the area itself leaves its components as they were.
    area.setResultArea(area);
    assertArrayEquals(new Component[] {bar, next}, area.getComponents());
  }

  @Test
  public void loadIconThrowsForAMissingImage() {
    assertEquals(1, new loadIcon("images/bbdebug.gif").getImage().getIconWidth());
    try {
      // A missing image makes the constructor itself throw NullPointerException.
      new loadIcon("images/missing.gif");
      fail("no exception for a missing image");
    } catch (NullPointerException e) {
    }
  }

  @Test
  public void onlineStateReadsTheBundleOrTheDefaults() {
    // With no bundle set, built-in names are used, and a state with no name, such as 42, gives
    // "Unknown".
    assertEquals("Off line", NFTask.getOnlineState(NFTask.MOSTATE_ERROR_OFFLINE));
    assertEquals("Unknown", NFTask.getOnlineState(42));
    // A bundle key replaces the name for its state. A state whose key the bundle lacks, such as
    // unlicensed, keeps its default.
    NFTask.setResourceBundle(new ListResourceBundle() {
      protected Object[][] getContents() {
        return new Object[][] {{"normalOnline", "Up"}};
      }
    });
    try {
      assertEquals("Up", NFTask.getOnlineState(NFTask.MOSTATE_ERROR_ONLINE));
      assertEquals("Unlicensed", NFTask.getOnlineState(NFTask.MOSTATE_UNLICENSED));
    } finally {
      // The bundle is set statically on NFTask, so it is cleared even when an assertion fails.
      NFTask.setResourceBundle(null);
    }
  }
}
