// Stand-in for the management server's RAS logger: appends trace records for the enabled
// components to twgras.log in the log directory, in the format that TWGRasMsg reads.
package com.tivoli.twg.log;

import com.tivoli.twg.libs.TWGEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TWGRas {

  // record levels; a record's type is the bit of its level
  public static final int ENTRY = 1;
  public static final int EXIT  = 2;
  public static final int DEBUG = 3;
  public static final int ERROR = 4;

  /** Longer texts are cut, so a record stays well under the watcher's 4096 bytes. */
  private static final int MAXTEXT = 1000;

  private static long components = 0L;
  private static FileOutputStream log = null;

  public static synchronized void initialize() throws IOException {
    if (log != null) {
      log.close();
    }
    log = new FileOutputStream(TWGEnvironment.getLogDirectory() + File.separator + "twgras.log", true);
  }

  public static synchronized long getComponents() {
    return components;
  }

  public static synchronized void enableComponent(long bits) {
    components |= bits;
  }

  public static synchronized void disableComponent(long bits) {
    components &= ~bits;
  }

  public static void entry(long component, String text) {
    write(ENTRY, component, text);
  }

  public static void exit(long component, String text) {
    write(EXIT, component, text);
  }

  public static void debug(long component, String text) {
    write(DEBUG, component, text);
  }

  public static void error(long component, String text, Throwable e) {
    write(ERROR, component, text + ": " + e);
  }

  private static synchronized void write(int level, long component, String text) {
    if (log == null || (components & component) == 0) {
      return;
    }
    if (text.length() > MAXTEXT) {
      text = text.substring(0, MAXTEXT);
    }
    try {
      ByteArrayOutputStream record = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(record);
      out.writeInt(1 << level);
      out.writeLong(component);
      out.writeInt(level);
      out.writeLong(System.currentTimeMillis());
      out.writeUTF(text);
      // one write a record, so a reader never sees half of one
      log.write(record.toByteArray());
    } catch (IOException e) {
      System.err.println("TWGRas.write() " + e.getMessage());
    }
  }
}
