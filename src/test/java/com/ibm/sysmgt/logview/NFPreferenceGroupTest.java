/*
 * Checks that NFPreferenceGroup stores its values through the ServiceNode factory. Values saved
 * under an id are read back by a new group with the same id and by no other. With no factory, the
 * group starts empty and keeps values only in memory, writing nothing to the data folder.
 */
package com.ibm.sysmgt.logview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tivoli.twg.libs.ServiceNode;
import com.tivoli.twg.libs.ServiceNodeLocalImplFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class NFPreferenceGroupTest extends ViewerFixture {

  /**
   * ServiceNode keeps the factory in a static field. Restoring it after each test keeps the null
   * set below from reaching later tests.
   */
  @After
  public void setFactory() {
    ServiceNode.SetServiceNodeFactory(new ServiceNodeLocalImplFactory());
  }

  private static List<Object> keys(NFPreferenceGroup group) {
    return Collections.list(group.keys());
  }

  @Test
  public void savedPreferencesAreThereForTheNextGroupWithTheSameId() throws Exception {
    ServiceNode.SetServiceNodeFactory(new ServiceNodeLocalImplFactory());
    NFPreferenceGroup group = new NFPreferenceGroup("viewer");
    assertEquals(0, keys(group).size());

    // A value set first is not replaced by a later setDefault. A key that only has a default, such
    // as size, still gets that value.
    group.set("color", "red");
    group.setDefault("color", "blue");
    group.setDefault("size", "10");
    assertEquals("red", group.get("color"));
    // A missing key gives the default passed to get.
    assertEquals("none", group.get("shape", "none"));
    group.save();

    NFPreferenceGroup next = new NFPreferenceGroup("viewer");
    // Both keys are saved, including size, which only ever had a default.
    assertEquals(new HashSet<Object>(List.of("color", "size")), new HashSet<Object>(keys(next)));
    assertEquals("red", next.get("color"));
    assertEquals("10", next.get("size", "0"));
    assertEquals(0, keys(new NFPreferenceGroup("other")).size());
  }

  @Test
  public void withoutAFactoryTheGroupStartsEmptyAndStillHoldsValues() throws Exception {
    ServiceNode.SetServiceNodeFactory(null);
    NFPreferenceGroup group = new NFPreferenceGroup("viewer");
    assertEquals(0, keys(group).size());

    group.set("color", "red");
    group.save();
    assertEquals("red", group.get("color"));
    // Save with no factory writes no file to the data folder, yet the value set earlier is still
    // held.
    assertFalse(new java.io.File(dataDir, "TWGUserProperties.ser").exists());
  }
}
