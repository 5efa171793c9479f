/*
 * A standalone 760 by 610 frame that hosts one NFTask. Subclasses override buildView to create the
 * task. The constructor adds it to the frame, applies the system look and feel, calls init, and
 * makes window closing call exit. Any exception during this setup prints a message and ends the
 * process with status 999.
 */
package com.ibm.sysmgt.logview;

import com.tivoli.twg.console.TWGHelpContext;
import com.tivoli.twg.engine.TWGTaskActivator;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class NFTestFrame extends JFrame {

  protected NFTask nfTask;

  public NFTestFrame( )  {
    try
    {
      setSize(new Dimension(760,610));               
      nfTask = buildView();
      getContentPane().add(nfTask);
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      SwingUtilities.updateComponentTreeUI(this);
      nfTask.init();

      addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          nfTask.exit();
        }
      });
    } catch (Exception e) {
      System.out.println( "NFTestFrame()"+e.getMessage() );
      System.exit(999);
    }
  }
  
  /**
   * Subclasses must override this: with a null task, the constructor's setup fails and the process
   * exits with 999.
   */
  public NFTask buildView() throws Exception {
    return null;
  }

  public void setTaskActivator(TWGTaskActivator taskActivator) { }
  
  public TWGTaskActivator getTaskActivator() { 
    return null;
  }
  
  /**
   * Closes the task while ignoring any error from close, then exits with status 0.
   */
  public void consoleCancel(int code) {
    try {
      nfTask.close();
    } catch (Exception e) { }
    System.exit(0);
  }
  
  public void serverTaskEnded(int code) {
    
  }
  
  public void consoleStart() {
  
  }
  
  public TWGHelpContext getHelp() { 
    return null;
  }
 
}
