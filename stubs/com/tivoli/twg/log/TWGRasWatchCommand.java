// Stand-in for the management server's TWGRasWatchCommand: carried out, it enables the given
// components on the RAS logger.
package com.tivoli.twg.log;

import com.tivoli.twg.libs.Command;

public class TWGRasWatchCommand extends Command {

  private long components;

  public TWGRasWatchCommand(String logName, long components, int types) {
    this.components = components;
  }

  protected long Execute() {
    TWGRas.enableComponent(components);
    return 0L;
  }
}
