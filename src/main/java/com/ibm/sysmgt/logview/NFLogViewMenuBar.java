/*
 * Builds the File, Edit and View menus. Each command item carries an Integer action code that
 * actionPerformed dispatches on. The Source, Components and format submenus hold the selections
 * that the log panel checks for every message, and save and restore write them to Preferences. The
 * trace commands change TWGRas state and then refresh the panel's status text from it.
 */
package com.ibm.sysmgt.logview;

import com.ibm.sysmgt.nfcm.log.NFLog;
import com.tivoli.twg.log.TWGRas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class NFLogViewMenuBar extends JMenuBar implements ActionListener
{
    /**
     * These codes only need to be distinct, since actionPerformed matches them in its switch.
     */
    public static final int NFMENU_ACTION_ENABLE = 2001;
    public static final int NFMENU_ACTION_DISABLE = 2002;
    public static final int NFMENU_ACTION_RESETATALL = 2003;
    public static final int NFMENU_ACTION_SETATALL = 2004;
    public static final int NFMENU_ACTION_EXIT = 1114;


    private NFLogViewTask task;
    private NFLogViewPanel panelTask;
    private NFSortedMenu sourceMenu;
    private NFSortedMenu componentMenu;
    private NFMsgFormatMenu formatMenu;

    public NFLogViewMenuBar(NFLogViewTask task)
    {
        this.task = task;
        // The panel is fetched once here, so the task must create it before the menu bar, as the
        // task's constructor does.
        this.panelTask = task.getPanelTask();

        // Add the File menu...
        JMenu file = new JMenu("File");
        JMenuItem enable = createMenuItem("Enable Tracing", NFMENU_ACTION_ENABLE);
        file.add(enable);
        
        JMenuItem disable = createMenuItem("Disable Tracing", NFMENU_ACTION_DISABLE);
        file.add(disable);
        
        JMenuItem exit = createMenuItem("Exit", NFMENU_ACTION_EXIT);
        file.add(exit);        
        add(file);

        // Add the Edit Menu
        JMenu edit = new JMenu("Edit");
        sourceMenu = new NFSortedMenu("Source");
        edit.add(sourceMenu);
        componentMenu = new NFSortedMenu("Components");

        edit.add(componentMenu);
        //add the reset All Components Menu Item
        JMenuItem resetAllComponents = createMenuItem("Reset all Components", NFMENU_ACTION_RESETATALL);
        edit.add(resetAllComponents);
        // add the Select All Components Menu Item
        JMenuItem setAllComponents = createMenuItem("Set all Components", NFMENU_ACTION_SETATALL);
        edit.add(setAllComponents);
        add(edit);

        // Add the View menu...
        JMenu view = new JMenu("View");
        formatMenu = new NFMsgFormatMenu();
        view.add(formatMenu);
        add(view);

    }
 
    public void save(Preferences preferences)
    {
    	// save the menu items
        sourceMenu.save(preferences);
        componentMenu.save(preferences);
        formatMenu.save(preferences);
    }
   
    /**
     * After the selections are restored, the status text is recomputed from the live TWGRas state
     * rather than from preferences.
     */
    public void restore(Preferences preferences)
    {
    	// restore the menu items
        sourceMenu.restore(preferences);
        componentMenu.restore(preferences);
        formatMenu.restore(preferences);
        
        // update the Trace Status panel
        setTraceStatus();
        System.out.println("NFLogViewMenuBar.restore() - back from  restore");
    }
    
    public boolean isSourceSelected(String source)
    {
        return sourceMenu.isItemSelected(source);
    }

    public boolean isFormatSelected(String format)
    {
        return formatMenu.isItemSelected(format);
    }

    
    public boolean isComponentSelected(long comp)
    {
        // The component menu is keyed by name, so the numeric component is first turned into its
        // name through NFLog.getLogComponent.
        String compStr = NFLog.getLogComponent(comp);
        return componentMenu.isItemSelected(compStr);
    }

    private JMenuItem createMenuItem(String name, int propertyKey)
    {
        JMenuItem mi = new JMenuItem(name);
        mi.addActionListener(this);
        // Only items built here register this listener, so every source that reaches
        // actionPerformed carries this property.
        mi.putClientProperty("NFMENU_ACTION", new Integer(propertyKey));

        return mi;
    }
    
    public void setTraceStatus()
    {
    	try
    	{
	    	// Any nonzero result from TWGRas.getComponents counts as enabled, and only zero shows
	    	// Trace Disabled.
	    	boolean isEnabled = TWGRas.getComponents() != 0;
	    	String traceLabel = "Trace Disabled";
	    	if (isEnabled)
	    	{
	    		traceLabel = "Trace Enabled";
	    	}
	    	panelTask.setStatusText(traceLabel);
    	}
		catch (Exception e)
		{
			// On failure the status bar keeps its previous text.
			System.err.println("NFLogViewMenuBar.setTraceStatus() " + e.getMessage());
            e.printStackTrace();
		}
    }
    
    public void enableTrace()
    {
    	TWGRas.enableComponent(-1L);
    	// The status is re-read after the change, so the label shows what TWGRas reports and not
    	// what was requested.
    	setTraceStatus();
    }
    
    public void disableTrace()
    {
    	TWGRas.disableComponent(-1L);
    	setTraceStatus();
    }
    
    public void resetAllComps()
    {
    	// This changes only the menu checks. Lines already in the list stay, and only messages
    	// logged afterward are filtered by the new selection.
    	int items = componentMenu.getItemCount();
    	for (int i= 0; i < items; i++)
		{
    		JMenuItem item = componentMenu.getItem(i);
			item.setSelected(false);
		}
    }
    
    public void setAllComps()
    {
    	int items = componentMenu.getItemCount();
    	for (int i= 0; i < items; i++)
		{
    		JMenuItem item = componentMenu.getItem(i);
			item.setSelected(true);
		}
    }

    public void actionPerformed(ActionEvent ae)
    {
        JMenuItem menuItem = (JMenuItem) ae.getSource();
        
        // retrieve the menu action property of the selected menu item
        Integer action = (Integer) menuItem.getClientProperty("NFMENU_ACTION");
        
        // Unknown codes fall to the default branch and do nothing. Exit hands off to the task,
        // whose close saves preferences and ends the process.
        switch (action.intValue())
        {
            case NFMENU_ACTION_EXIT:
                task.close();
                break;
                
            case NFMENU_ACTION_ENABLE:
            	enableTrace();
            	break;
            	
            case NFMENU_ACTION_DISABLE:
            	disableTrace();
            	break;
            	
            case NFMENU_ACTION_RESETATALL:
            	resetAllComps();
            	break;
            	
            case NFMENU_ACTION_SETATALL:
            	setAllComps();
            	break;
           
            default:
            	break;
        }    
    }    
}
