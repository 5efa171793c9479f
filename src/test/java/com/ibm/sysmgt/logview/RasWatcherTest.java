package com.ibm.sysmgt.logview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tivoli.twg.log.TWGRas;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RasWatcherTest extends ViewerFixture {

  /** Runs RasWatcher.main in its own JVM and returns what it printed. */
  private static String runRasWatcher(String... args) throws Exception {
    List<String> cmd = new ArrayList<String>(Arrays.asList(
        System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
        "-cp", System.getProperty("java.class.path"), RasWatcher.class.getName()));
    cmd.addAll(Arrays.asList(args));
    long started = System.currentTimeMillis();
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    assertTrue("RasWatcher still running", p.waitFor(20, TimeUnit.SECONDS));
    assertEquals(out, 0, p.exitValue());
    assertTrue(System.currentTimeMillis() - started < 15000);
    return out;
  }

  @Test
  public void countsTheRecordsOfTheWholeLog() throws Exception {
    TWGRas.initialize();
    TWGRas.enableComponent(-1L);
    TWGRas.entry(2L, "one");
    TWGRas.debug(2L, "two");
    TWGRas.exit(2L, "three");

    String out = runRasWatcher("SYSTEM", "USERID", "PASSWORD", rasLog.getPath());
    assertTrue(out, out.contains("msgLoggedHistory() called with queued msg count = 3"));
  }

  @Test
  public void fewerThanFourArgumentsPrintTheUsage() throws Exception {
    String out = runRasWatcher("SYSTEM", "USERID", "PASSWORD");
    assertTrue(out, out.contains("java.lang.Exception: RasWatcher system userid pw logfile"));
  }
}
