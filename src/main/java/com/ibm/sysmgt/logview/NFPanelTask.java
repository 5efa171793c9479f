/*
 * Base panel for a task view that can be nested under another task. Until setParentTask is called,
 * a task is its own parent. Preferences, target, highlighted ids and the table model are all
 * fetched from the parent, so a chain of parents must end at a subclass that overrides these
 * getters. init runs once, on the first setParentTask call.
 */
package com.ibm.sysmgt.logview;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public abstract class NFPanelTask extends JPanel {
  protected String        title;

  protected NFPanelTask   parentTask;

  protected NFResultsArea resultsarea = null;

  protected boolean       initialized = false;

  protected int           viewType;

  public NFPanelTask() {
    this("");
  }

  public NFPanelTask(String title) {
    super(new BorderLayout());
    this.title = title;
    // While self-parented, the delegating getters call back into this same object.
    parentTask = this;
  }

  public void setParentTask(NFPanelTask parentTask) {
    this.parentTask = parentTask;
    if (initialized == false) {
       init();
       initialized = true;
    }
  }

  public abstract void init();

  public abstract void close();

  public void setViewType(int viewType) {
    this.viewType = viewType;
  }

  public String getTitle() {
    return title;
  }

  public NFPanelTask getParentTask() {
    return parentTask;
  }

  public NFResultsArea getResultsArea() {
    return resultsarea;
  }

  public Preferences getPreferences() {
    return parentTask.getPreferences();
  }

  public long[] getTarget() {
    return parentTask.getTarget();
  }

  public long[] getHiLighted() {
    return parentTask.getHiLighted();
  }

  public TableModel getTableModel() {
    return parentTask.getTableModel();
  }

  /**
   * Also pushes ra up to the parent, which passes it on to its own parent, so each ancestor
   * records the same results area.
   */
  public void setResultsArea(NFResultsArea ra) {
    resultsarea = ra;
    parentTask.setResultsArea(ra);
  }

  /**
   * No-op default; subclasses override it to react to toolbar action codes.
   */
  public void toolbarActionEvent(int actionEvent) { }

  public int getViewType() {
    return viewType;
  }

  public String getTaskType() {
    return getClass().getName();
  }

}
