// Stand-in for the management server's LongValueSet: a type only, as its callers hand in null.
package com.tivoli.twg.libs;

public class LongValueSet {
}
