/*
 * A BorderLayout panel that can replace its contents with another results area while keeping any
 * button bar; subclasses must supply clone.
 */
package com.ibm.sysmgt.logview;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public abstract class NFResultsArea extends JPanel implements Cloneable {

  ////////////////////////////////////
  // Constructor                    //
  ////////////////////////////////////
  public NFResultsArea()
  {
    super(new BorderLayout());
  }

  ////////////////////////////////////////////
  // ResultsArea replacement interface.     //
  ////////////////////////////////////////////
  public void setResultArea(NFResultsArea ra)
  {
    // Passing this same area skips the swap but still revalidates and repaints.
    if (ra != this)
    {
      int i, size = getComponentCount();

      // Walks from the end so that removing index i does not shift the indexes still to be
      // visited; every child that is not an NFButtonBar is removed.
      for (i = size - 1; i >= 0; i--)
      {
        Component c = getComponent(i);

        if (!(c instanceof NFButtonBar))
        {
          remove(i);
        }
      }

      add("Center", ra);
    }

    revalidate();
    repaint();

  }

  ///////////////////////////////////////
  // Subclasses must implement this.   //
  ///////////////////////////////////////
  public abstract Object clone() throws CloneNotSupportedException;

}
