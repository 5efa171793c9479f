/*
 * Checks RasWatcher, which follows the log file. Run through main in a second JVM, it first
 * reports how many records the log already holds, then prints records written afterwards as
 * component, level and message. Run on a thread of its own, its stop method ends the thread. Fewer
 * than four arguments make main print its usage as an exception.
 */
package com.ibm.sysmgt.logview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tivoli.twg.log.TWGRas;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RasWatcherTest extends ViewerFixture {

  /**
   * Runs RasWatcher.main in its own JVM and returns what it printed; afterHistory runs a second
   * after it has reported the log's history.
   */
  private static String runRasWatcher(Runnable afterHistory, String... args) throws Exception {
    // Starts the JVM that runs these tests, with the same class path.
    List<String> cmd = new ArrayList<String>(Arrays.asList(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), RasWatcher.class.getName()));
    cmd.addAll(Arrays.asList(args));
    long started = System.currentTimeMillis();
    // Error output is merged so that a printed exception is captured with the rest.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
    StringBuilder out = new StringBuilder();
    // Reads until the process closes its output.
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      out.append(line).append('\n');
      // afterHistory runs on this thread, so the lines that follow are read only after it returns.
      if (line.startsWith("msgLoggedHistory()")) {
        // the watcher's thread takes the end of the log as its start
        Thread.sleep(1000);
        afterHistory.run();
      }
    }
    // The process must end on its own within 20 seconds, with status 0, and the whole run must
    // take under 15 seconds. The output is the assertion message, to show what was printed.
    assertTrue("RasWatcher still running", p.waitFor(20, TimeUnit.SECONDS));
    assertEquals(out.toString(), 0, p.exitValue());
    assertTrue(System.currentTimeMillis() - started < 15000);
    return out.toString();
  }

  @Test
  public void countsTheRecordsOfTheWholeLogThenPrintsNewOnes() throws Exception {
    TWGRas.initialize();
    TWGRas.enableComponent(-1L);
    // Three records of component 2 are already in the log when the watcher starts, so the reported
    // count is 3.
    TWGRas.entry(2L, "one");
    TWGRas.debug(2L, "two");
    TWGRas.exit(2L, "three");

    String out = runRasWatcher(() -> TWGRas.debug(2L, "four"), "SYSTEM", "USERID", "PASSWORD", rasLog.getPath());
    assertTrue(out, out.contains("msgLoggedHistory() called with queued msg count = 3\n"));
    // "four" is written after the history is reported, so it must arrive as a new record. Unlike
    // the viewer's lines, it has no leading space.
    assertTrue(out, out.contains("\n2 DEBUG four\n"));
  }

  @Test
  public void stopEndsThePollingThread() throws Exception {
    TWGRas.initialize();
    RasWatcher watcher = new RasWatcher(rasLog.getPath());
    Thread polling = new Thread(watcher);
    polling.start();
    // Gives the thread time to start polling before stop is called.
    Thread.sleep(500);

    watcher.stop();
    // The thread must end within 5 seconds of stop.
    polling.join(5000);
    assertFalse(polling.isAlive());
  }

  @Test
  public void fewerThanFourArgumentsPrintTheUsage() throws Exception {
    // With three arguments, the usage text is printed as an exception. runRasWatcher still expects
    // exit status 0.
    String out = runRasWatcher(() -> { }, "SYSTEM", "USERID", "PASSWORD");
    assertTrue(out, out.contains("java.lang.Exception: RasWatcher system userid pw logfile"));
  }
}
