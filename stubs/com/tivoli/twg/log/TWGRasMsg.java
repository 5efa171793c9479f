// Stand-in for the management server's TWGRasMsg: one record of twgras.log, read as TWGRas
// writes it.
package com.tivoli.twg.log;

import com.tivoli.twg.libs.TWGByteArrayInputStr;

import java.io.IOException;
import java.util.Date;

public class TWGRasMsg {

  private int type;
  private long component;
  private int level;
  private long time;
  private String text;

  public void readTWGByteArray(TWGByteArrayInputStr in) throws IOException {
    type = in.readInt();
    component = in.readLong();
    level = in.readInt();
    time = in.readLong();
    text = in.readUTF();
  }

  public int type() {
    return type;
  }

  public long component() {
    return component;
  }

  public int level() {
    return level;
  }

  public String text() {
    return text;
  }

  public Date timeStamp() {
    return new Date(time);
  }
}
