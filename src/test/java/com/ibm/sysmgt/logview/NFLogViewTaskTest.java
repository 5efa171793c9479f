package com.ibm.sysmgt.logview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JMenuBar;
import javax.swing.JTextField;

import org.junit.Test;

public class NFLogViewTaskTest extends ViewerFixture {

  @Test
  public void startOpensTheViewerWithTracingEnabled() {
    NFTestFrame frame = start();

    assertEquals("Netfinity LogViewer", frame.getTitle());
    JMenuBar bar = frame.getJMenuBar();
    assertEquals("File", bar.getMenu(0).getText());
    assertEquals("Edit", bar.getMenu(1).getText());
    assertEquals("View", bar.getMenu(2).getText());
    JTextField status = find(find(frame.getContentPane(), NFStatusBar.class), JTextField.class);
    assertEquals(" Trace Enabled", status.getText());
    assertTrue(rasLog.exists());
    assertTrue(lines(frame).isEmpty());
  }
}
