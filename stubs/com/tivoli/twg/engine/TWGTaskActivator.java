// Stand-in for the management server's TWGTaskActivator: a type only, as its caller returns null.
package com.tivoli.twg.engine;

public class TWGTaskActivator {
}
