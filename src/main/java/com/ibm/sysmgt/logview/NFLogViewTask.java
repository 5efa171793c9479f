package com.ibm.sysmgt.logview;

import com.tivoli.twg.libs.ServiceNode;
import com.tivoli.twg.libs.ServiceNodeLocalImplFactory;
import com.tivoli.twg.log.TWGRas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * Main class for the Log Viewer task<br>
 */

public class NFLogViewTask extends NFTask
{
    private JFrame frame;
    private NFLogViewPanel parentPanelTask;
    private Preferences preferences;
    private NFLogViewMenuBar menuBar;

    // we use a JFrame  as our object parent so that a 
    // NFTestFrame can be used for testing the NFTask subclass
    public NFLogViewTask( JFrame frame, String uniqueID ) throws Exception
    {
        super( frame, null, uniqueID ); 

        this.frame = frame;        
        frame.setTitle( "Netfinity LogViewer" );
        
        ImageIcon debug = new ImageIcon(getClass().getResource("images/bbdebug.gif") );
		frame.setIconImage( debug.getImage() );
		
        // set a local ServiceNode factory if none is set yet
		if (ServiceNode.GetServiceNodeFactory() == null)
		{
			// The factory must be set before TWGRas is initialized and the panel is built.
			ServiceNode.SetServiceNodeFactory(new ServiceNodeLocalImplFactory());
		}
        
        TWGRas.initialize();
        // The panel must exist before the menu bar is built, since the menu bar constructor reads
        // it back through getPanelTask().
        parentPanelTask = new NFLogViewPanel(uniqueID);
        
        // get the Preference object that retains user-indicated preferences
        // concerning the LogViewer, i.e. its size, the selected format, ...
        preferences = parentPanelTask.getPreferences();
        
        // define default values for all lookup variables
        preferences.setDefault("frameSize.width", "960");
        preferences.setDefault("frameSize.height", "610");
        preferences.setDefault("frameLocation.x", "1");
        preferences.setDefault("frameLocation.y", "1");
        
        setLayout(new BorderLayout());
        add("Center", parentPanelTask);    
    
		// add a menu
		menuBar = new NFLogViewMenuBar(this);
		super.menuBar = menuBar;
        frame.setJMenuBar(menuBar);
	}

    public void init()
	{
        // invoke parentPanelTask.init() to initialize the upper part of the LogViewer
        // panel
	    parentPanelTask.init();

	    // invoke menuBar.restore() to restore user-indicated preferences
        // on view format, ...
	    menuBar.restore(preferences);


	    // try to extract from the Preference object (i.e. from the property file) the 
        // size of the frame in which the LogViewer
        // must be shown (the area where the log messages will show up)
	    try
	    {
            // If reading the location fails, the size already applied is kept; any failure leaves
            // the frame otherwise unchanged.
            Dimension frameSize = new Dimension(preferences.getInt("frameSize.width"),
			preferences.getInt("frameSize.height"));
	        frame.setSize(frameSize);

	        // extract from the Preference object the 
            // position of the frame in which the LogViewer
            // must be shown (the area where the log messages will show up)
        Point location = new Point(preferences.getInt("frameLocation.x"),
                preferences.getInt("frameLocation.y"));
	    frame.setLocation(location);
	    }
	    catch (Exception e)
	    {
	        System.err.println("NFLogViewTask.init() " + e.getMessage());
	        e.printStackTrace();
	    }

	}
    
    public void close()
	{
		// close the panel task
		parentPanelTask.close();
		
		// save menu bar setting
		TWGRas.debug(1L, "NFLogViewTask.close() - menuBar.save()");
		// Menu choices and window geometry are written to the preferences before save(), so the
		// next start reopens the same way.
		menuBar.save(preferences);
		
	    // save size and location of our window for the next window
		Dimension frameSize = frame.getSize();
		preferences.set("frameSize.width", frameSize.width);
		preferences.set("frameSize.height", frameSize.height);
		Point location = frame.getLocation();
		preferences.set("frameLocation.x", location.x);
		preferences.set("frameLocation.y", location.y);
		
		// save the preferences
		TWGRas.debug(1L, "NFLogViewTask.close() - perferences.save()");
		preferences.save();

		TWGRas.exit(1L, "NFLogViewTask.close() - calling System.exit()");
		// Ends the whole JVM, so nothing after close() runs.
		System.exit(0);
	}


    public NFLogViewMenuBar getLogViewMenuBar()
	{
		return menuBar;
	}
    
    public NFLogViewPanel getPanelTask()
	{
		return parentPanelTask;
	}

    public static void main(String args[])
    {
        try
        {
            // NFTestFrame is used for testing NFTask subclass
            NFTestFrame frame = new NFTestFrame()
            {
                public NFTask buildView() throws Exception
                {
                    // create a NFTask pointing out to the frame and identifying the parameters
                    // specific to the current user (those parameters you may want to keep
                    // from execution to execution, like the size of windows or whatever)
                    NFTask nfTask = new NFLogViewTask(this, "LogView.properties");

                    return nfTask;
                }
            };

            frame.setVisible(true);
        }
        catch (Exception e)
        {
            System.err.println("NFLogViewTask.main() " + e);
            // On most platforms only the low 8 bits of the status are seen, so 999 shows up as
            // 231.
            System.exit(999);
        }
    }
}
