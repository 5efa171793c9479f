// Stand-in for the management server's TWGHelpContext: a type only, as its caller returns null.
package com.tivoli.twg.console;

public class TWGHelpContext {
}
