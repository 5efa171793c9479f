// Stand-in for the management server's TWGUserPropertiesCommand: carried out, it gets or sets
// the bytes kept under an id, held in TWGUserProperties.ser in the data directory so they last
// across runs.
package com.tivoli.twg.engine;

import com.tivoli.twg.libs.Command;
import com.tivoli.twg.libs.TWGEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class TWGUserPropertiesCommand extends Command {

  public static final long RC_NOT_FOUND = 1L;
  public static final long RC_FAILED    = 2L;

  private String id;
  private byte[] bytes;
  private boolean setting;

  public void requestGetBytes(String id) {
    this.id = id;
    setting = false;
  }

  public void requestSetBytes(String id, byte[] bytes) {
    this.id = id;
    this.bytes = bytes;
    setting = true;
  }

  public byte[] responseGetBytes(int index) {
    return bytes;
  }

  protected long Execute() {
    File file = new File(TWGEnvironment.getDataDirectory(), "TWGUserProperties.ser");
    synchronized (TWGUserPropertiesCommand.class) {
      try {
        HashMap store = new HashMap();
        if (file.exists()) {
          try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            store = (HashMap) in.readObject();
          }
        }
        if (!setting) {
          bytes = (byte[]) store.get(id);
          return bytes == null ? RC_NOT_FOUND : 0L;
        }
        store.put(id, bytes);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
          out.writeObject(store);
        }
        return 0L;
      } catch (Exception e) {
        System.err.println("TWGUserPropertiesCommand " + e);
        return RC_FAILED;
      }
    }
  }
}
