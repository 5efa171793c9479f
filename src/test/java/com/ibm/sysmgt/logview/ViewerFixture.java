/*
 * Base for the viewer tests. Before each test, fresh log and data folders are named through system
 * properties, which the viewer reads at start. start runs main and returns the frame it opened.
 * Helpers find components, menu items and list lines, and poll until the watcher has taken a
 * record. A security manager installed for the whole JVM turns System.exit from code in this
 * package into ExitCalled, which exitStatus reads. Every frame is disposed after each test.
 */
package com.ibm.sysmgt.logview;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the log viewer as NFLogViewTask.main does, with twg.logdir and twg.datadir in a
 * temporary folder, and keeps the project's System.exit calls from ending the test JVM.
 */
public abstract class ViewerFixture {

  /** Thrown in place of System.exit. */
  static class ExitCalled extends SecurityException {
    /**
     * The status passed to System.exit.
     */
    final int status;

    ExitCalled(int status) {
      super("System.exit(" + status + ")");
      this.status = status;
    }
  }

  static {
    // Set once, when the class loads, for the whole JVM.
    System.setSecurityManager(new SecurityManager() {
      // Every other permission is allowed.
      public void checkPermission(Permission perm) { }

      public void checkExit(int status) {
        // skip(1) passes over checkExit's own frame. An exit is stopped only if a class of this
        // package is on the stack, tests included. Exits from elsewhere go through.
        if (StackWalker.getInstance().walk(frames -> frames.skip(1).anyMatch(
            f -> f.getClassName().startsWith("com.ibm.sysmgt.logview.")))) {
          throw new ExitCalled(status);
        }
      }
    });
  }

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  protected File dataDir;
  protected File rasLog;

  @Before
  public void setFolders() throws Exception {
    // TemporaryFolder gives each test new folders and deletes them afterwards.
    File logDir = tmp.newFolder("log");
    dataDir = tmp.newFolder("data");
    // The log file that the viewer and RasWatcher write in the log folder.
    rasLog = new File(logDir, "twgras.log");
    // The properties are set before start, so the viewer reads these folders.
    System.setProperty("twg.logdir", logDir.getPath());
    System.setProperty("twg.datadir", dataDir.getPath());
  }

  @After
  public void disposeFrames() {
    // Frame.getFrames also lists frames left hidden, such as the owners made for dialogs.
    for (Frame f : Frame.getFrames()) {
      f.dispose();
    }
  }

  /** Runs NFLogViewTask.main and returns the frame it opened. */
  protected NFTestFrame start() {
    NFLogViewTask.main(new String[0]);
    // Disposed frames are not displayable, so frames from an earlier start are skipped.
    for (Frame f : Frame.getFrames()) {
      if (f instanceof NFTestFrame && f.isDisplayable()) {
        try {
          // the watcher takes the end of the log as its start
          Thread.sleep(500);
        } catch (InterruptedException e) { }
        return (NFTestFrame) f;
      }
    }
    throw new AssertionError("no viewer frame");
  }

  /** The status that run passed to System.exit. */
  protected static int exitStatus(Runnable run) {
    // Returns the status if run calls System.exit. The test fails if run returns normally.
    try {
      run.run();
    } catch (ExitCalled e) {
      return e.status;
    }
    throw new AssertionError("System.exit not called");
  }

  protected static <T extends Component> T find(Container c, Class<T> type) {
    return find(c, type, any -> true);
  }

  /**
   * Depth-first in component order. Returns the first match, or null if nothing matches.
   */
  protected static <T extends Component> T find(Container c, Class<T> type, Predicate<T> match) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && match.test(type.cast(child))) {
        return type.cast(child);
      }
      if (child instanceof Container) {
        T found = find((Container) child, type, match);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The item reached from the menu bar by its texts, e.g. "Edit", "Components", "4". */
  protected static JMenuItem menuItem(JMenuBar bar, String... path) {
    JMenuItem item = null;
    // The first menu on the bar whose text is path[0].
    for (int i = 0; i < bar.getMenuCount() && item == null; i++) {
      if (bar.getMenu(i).getText().equals(path[0])) {
        item = bar.getMenu(i);
      }
    }
    for (int p = 1; p < path.length && item != null; p++) {
      // Every step but the last must land on a JMenu, or this cast throws.
      JMenu menu = (JMenu) item;
      item = null;
      // Null entries, such as separators, are skipped. With no break, the last item whose text
      // matches wins.
      for (int i = 0; i < menu.getItemCount(); i++) {
        JMenuItem child = menu.getItem(i);
        if (child != null && child.getText().equals(path[p])) {
          item = child;
        }
      }
    }
    if (item == null) {
      // fail throws, so null is never returned.
      fail("no menu item " + String.join(" > ", path));
    }
    return item;
  }

  protected static List<String> lines(NFTestFrame frame) {
    // The first JList in the frame, read as the toString of each element.
    ListModel model = find(frame.getContentPane(), JList.class).getModel();
    List<String> lines = new ArrayList<String>();
    for (int i = 0; i < model.getSize(); i++) {
      lines.add(model.getElementAt(i).toString());
    }
    return lines;
  }

  /** Polls through the watcher's polling time until found gives a value. */
  private static <T> T waitFor(Supplier<T> found, Supplier<String> failure) throws InterruptedException {
    // At most 250 tries, 100 ms apart: about 25 seconds.
    for (int i = 0; i < 250; i++) {
      T value = found.get();
      if (value != null) {
        return value;
      }
      Thread.sleep(100);
    }
    throw new AssertionError(failure.get());
  }

  /** Waits for a line of the list to match regex, and returns it. */
  protected static String waitForLine(NFTestFrame frame, String regex) throws InterruptedException {
    // String.matches needs the whole line to match regex.
    return waitFor(() -> lines(frame).stream().filter(line -> line.matches(regex)).findFirst().orElse(null),
        () -> "no line matching \"" + regex + "\" in " + lines(frame));
  }

  /** Waits until the watcher has taken a record of component, which adds its Components item. */
  protected static void waitForComponent(NFTestFrame frame, long component) throws InterruptedException {
    // The item looked for is named by the component's decimal value: component 16 gives "16".
    JMenu components = (JMenu) menuItem(frame.getJMenuBar(), "Edit", "Components");
    waitFor(() -> Arrays.stream(components.getMenuComponents())
        .filter(item -> ((JMenuItem) item).getText().equals(String.valueOf(component))).findFirst().orElse(null),
        () -> "no record of component " + component + " taken");
  }
}
