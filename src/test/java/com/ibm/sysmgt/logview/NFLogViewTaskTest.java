/*
 * Runs the viewer end to end through ViewerFixture.start. Records written with TWGRas must reach
 * the frame's list. Menu items and toolbar buttons filter the list, clear it, freeze it, switch
 * tracing and save preferences for the next start. Records arrive only through the watcher's
 * polling, so a test first waits for a later line, or for a component's menu item, before it
 * checks what is absent. Calls that end in System.exit go through exitStatus, which returns the
 * status instead of ending the JVM.
 */
package com.ibm.sysmgt.logview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tivoli.twg.log.TWGRas;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JMenuBar;
import javax.swing.JTextField;

import org.junit.Test;

public class NFLogViewTaskTest extends ViewerFixture {

  /**
   * The status text is the first text field inside the frame's NFStatusBar.
   */
  private static String status(NFTestFrame frame) {
    return find(find(frame.getContentPane(), NFStatusBar.class), JTextField.class).getText();
  }

  private static JButton button(NFTestFrame frame, String text) {
    // Texts are compared after trim, so a toolbar label padded with spaces still matches.
    return find(frame.getContentPane(), JButton.class, b -> b.getText().trim().equals(text));
  }

  private Properties savedPreferences() throws Exception {
    Properties saved = new Properties();
    // Reads what the viewer wrote to LogView.properties in the data folder when it exited.
    try (FileInputStream in = new FileInputStream(dataDir + "/LogView.properties")) {
      saved.load(in);
    }
    return saved;
  }

  @Test
  public void startOpensTheViewerWithTracingEnabled() {
    NFTestFrame frame = start();

    assertEquals("Netfinity LogViewer", frame.getTitle());
    JMenuBar bar = frame.getJMenuBar();
    assertEquals("File", bar.getMenu(0).getText());
    assertEquals("Edit", bar.getMenu(1).getText());
    assertEquals("View", bar.getMenu(2).getText());
    // The status text begins with a space.
    assertEquals(" Trace Enabled", status(frame));
    assertTrue(rasLog.exists());
    // The list starts empty: nothing written before start is shown.
    assertTrue(lines(frame).isEmpty());
  }

  @Test
  public void getMenuBarReturnsTheViewersMenuBar() {
    NFTestFrame frame = start();

    assertSame(frame.getJMenuBar(), frame.nfTask.getMenuBar());
  }

  @Test
  public void liveRecordsShowTheSelectedFieldsInOrder() throws Exception {
    NFTestFrame frame = start();

    TWGRas.debug(4L, "hello");
    // By default only component, level and message are shown, each preceded by a space.
    waitForLine(frame, " 4 DEBUG hello");

    JMenuBar bar = frame.getJMenuBar();
    // The displayed order is fixed by the viewer, not by the click order. The regex below expects
    // time, then host, then thread, then component, level and message.
    for (String field : new String[] {"SOURCE", "TIMESTAMP", "THREAD"}) {
      menuItem(bar, "View", "Message", field).doClick();
    }
    // The two stamps bracket the record. HH:mm:ss.SSS has a fixed width, so comparing the strings
    // compares the times.
    SimpleDateFormat hms = new SimpleDateFormat("HH:mm:ss.SSS");
    String before = hms.format(new Date());
    TWGRas.error(4L, "failed", new Exception("cause"));
    String after = hms.format(new Date());
    String host = Pattern.quote(InetAddress.getLocalHost().getHostName());
    // The exception is appended to the message after ": ".
    String regex = " (\\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d) " + host + " \\S+ 4 ERROR failed: java.lang.Exception: cause";
    Matcher m = Pattern.compile(regex).matcher(waitForLine(frame, regex));

    assertTrue(m.matches());
    // the record's own time, not the time it was shown
    assertTrue(m.group(1), m.group(1).compareTo(before) >= 0 && m.group(1).compareTo(after) <= 0);
  }

  @Test
  public void deselectedSourcesAndComponentsAreHidden() throws Exception {
    NFTestFrame frame = start();
    JMenuBar bar = frame.getJMenuBar();
    // The Source item is named by the host name in upper case.
    String host = InetAddress.getLocalHost().getHostName().toUpperCase();

    TWGRas.debug(4L, "a4");
    TWGRas.debug(8L, "a8");
    // a8 was written after a4, so once a8 is shown, a4 has also been taken.
    waitForLine(frame, " 8 DEBUG a8");
    assertTrue(menuItem(bar, "Edit", "Source", host).isSelected());
    assertTrue(menuItem(bar, "Edit", "Components", "4").isSelected());

    // Deselecting component 4 hides b4. Waiting for b8 first proves that b4 was already taken and
    // dropped, not merely late.
    menuItem(bar, "Edit", "Components", "4").doClick();
    TWGRas.debug(4L, "b4");
    TWGRas.debug(8L, "b8");
    waitForLine(frame, " 8 DEBUG b8");
    assertFalse(lines(frame).contains(" 4 DEBUG b4"));

    // Set all and Reset all switch every Components item. The test ends with Set all, so only the
    // source filter applies below.
    menuItem(bar, "Edit", "Set all Components").doClick();
    assertTrue(menuItem(bar, "Edit", "Components", "4").isSelected());
    menuItem(bar, "Edit", "Reset all Components").doClick();
    assertFalse(menuItem(bar, "Edit", "Components", "4").isSelected());
    assertFalse(menuItem(bar, "Edit", "Components", "8").isSelected());
    menuItem(bar, "Edit", "Set all Components").doClick();

    // With the host deselected, c16 never shows. Its new Components item for 16 is therefore the
    // only sign that it was taken.
    menuItem(bar, "Edit", "Source", host).doClick();
    TWGRas.debug(16L, "c16");
    waitForComponent(frame, 16L);
    assertEquals(Arrays.asList(" 4 DEBUG a4", " 8 DEBUG a8", " 8 DEBUG b8"), lines(frame));
  }

  @Test
  public void toolbarClearsShowsTheBackLogAndFreezes() throws Exception {
    // The log is started and written before the viewer starts, so "old" is back-logged rather than
    // live.
    TWGRas.initialize();
    TWGRas.enableComponent(-1L);
    TWGRas.debug(4L, "old");
    NFTestFrame frame = start();

    button(frame, "Back").doClick();
    // The back log ends with a marker line.
    List<String> back = Arrays.asList(" 4 DEBUG old", "------- end Back Logged Messages...");
    assertEquals(back, lines(frame));
    button(frame, "Clear").doClick();
    assertTrue(lines(frame).isEmpty());

    // While frozen, the record of component 32 is taken (its menu item appears) but not listed.
    // Resume then shows it, and the button text returns to Freeze.
    button(frame, "Freeze").doClick();
    TWGRas.debug(32L, "frozen");
    waitForComponent(frame, 32L);
    assertTrue(lines(frame).isEmpty());
    button(frame, "Resume").doClick();
    assertEquals(Arrays.asList(" 32 DEBUG frozen"), lines(frame));
    assertEquals("Freeze", button(frame, "Freeze").getText());
  }

  @Test
  public void disableTracingStopsTheViewersOwnRecords() {
    NFTestFrame frame = start();
    JMenuBar bar = frame.getJMenuBar();

    menuItem(bar, "File", "Disable Tracing").doClick();
    assertEquals(" Trace Disabled", status(frame));
    // Disabling tracing leaves TWGRas with no components enabled.
    assertEquals(0L, TWGRas.getComponents());
    menuItem(bar, "File", "Enable Tracing").doClick();
    assertEquals(" Trace Enabled", status(frame));
    assertTrue(TWGRas.getComponents() != 0L);

    menuItem(bar, "File", "Disable Tracing").doClick();
    // The length is taken with tracing off. An unchanged length after close shows that close wrote
    // nothing to the log. With tracing on, Exit does write to it, as in the next test.
    long length = rasLog.length();
    assertEquals(0, exitStatus(() -> frame.nfTask.close()));
    assertEquals(length, rasLog.length());
  }

  @Test
  public void exitAndClosingTheWindowSaveWhatTheNextStartRestores() throws Exception {
    NFTestFrame frame = start();
    menuItem(frame.getJMenuBar(), "View", "Message", "LEVEL").doClick();
    // Size, location and the LEVEL choice must survive a restart.
    frame.setSize(700, 500);
    frame.setLocation(30, 40);

    assertEquals(0, exitStatus(() -> menuItem(frame.getJMenuBar(), "File", "Exit").doClick()));
    assertEquals("false", savedPreferences().getProperty("Menu.Message.LEVEL"));
    assertTrue(rasLog.length() > 0);
    // The exited frame is disposed so that start finds only the frame it opens next.
    disposeFrames();

    NFTestFrame next = start();
    assertEquals(new Dimension(700, 500), next.getSize());
    assertEquals(new Point(30, 40), next.getLocation());
    assertFalse(menuItem(next.getJMenuBar(), "View", "Message", "LEVEL").isSelected());

    menuItem(next.getJMenuBar(), "View", "Message", "SOURCE").doClick();
    // Closing the window also exits with status 0 and saves the menu choices, here SOURCE set to
    // true.
    assertEquals(0, exitStatus(() -> next.dispatchEvent(new WindowEvent(next, WindowEvent.WINDOW_CLOSING))));
    assertEquals("true", savedPreferences().getProperty("Menu.Message.SOURCE"));
  }
}
