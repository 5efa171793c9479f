// Stand-in for the management server's TWGByteArrayInputStr: a data input stream over part of
// a byte array.
package com.tivoli.twg.libs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

public class TWGByteArrayInputStr extends DataInputStream {

  public TWGByteArrayInputStr(byte[] buf, int offset, int length) {
    super(new ByteArrayInputStream(buf, offset, length));
  }
}
