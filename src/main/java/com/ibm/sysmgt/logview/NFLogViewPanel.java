package com.ibm.sysmgt.logview;

import com.ibm.sysmgt.nfcm.log.NFLog;
import com.ibm.sysmgt.nfcm.log.NFLogHistoryListener;
import com.ibm.sysmgt.nfcm.log.NFLogListener;
import com.ibm.sysmgt.nfcm.log.NFLogMessage;
import com.ibm.sysmgt.nfcm.log.NFMsgQueue;
import com.tivoli.twg.libs.ServiceNode;
import com.tivoli.twg.libs.TWGEnvironment;
import com.tivoli.twg.log.TWGRas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;
import java.io.File;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Panel that shows RAS log messages filtered and formatted by the menu bar, and refreshes the
 * trace status on server events.
 */
public class NFLogViewPanel extends NFPanelTask implements NFLogListener, NFLogHistoryListener {

	/** Attribute scrollpane */
	private JScrollPane scrollPane;

	/** results area */
	private NFResultsArea resultsarea = null;

	/** Attribute serverstate of the ras server */
	private int serverState = 0;

	/** Attribute preferences for the panel task */
	private Preferences preferences;

	/** Attribute ta (list area) for the panel task */
	private JList ta = null;

	/** list area data */
	private Vector taData;

	/** Attribute menuBar */
	private NFLogViewMenuBar menuBar;

	/** Attribute statusbar */
	private NFStatusBar statusbar;

	/** Attribute freeze so we can pause the tracing */
	private boolean freeze = false;

	/** Attribute twg ras server watcher */
	private RasWatcher watcher;

    /** Attribute RAS servers watcher thread */
	private Thread watcherThread;

	/**
	 * Constructor NFLogViewPanel for creating instance of the log viewer task
	 * 
	 * @param uniqueID to be used for name of the preference file
	 * 
	 */
	public NFLogViewPanel(String uniqueID) {
		preferences = new PreferenceFile(uniqueID);
	}

	/**
	 * Method init initializes the panels contents
	 */

	public void init() {
		// Must run after the panel is added to the task, since the parent is cast to NFLogViewTask
		// and supplies the menu bar that msgLogged reads.
		NFLogViewTask logViewTask = (NFLogViewTask) getParent();

		// get reference of the menuBar
		menuBar = logViewTask.getLogViewMenuBar();

		// Create and add the north components (toolbar)
		add("North", createNorthComponents());

		// Create and add the south components (status bar)
		add("South", createSouthComponents());

		// Create and add the resultsarea
		resultsarea = new myResultsArea();
		add(resultsarea);
        
		// create the RasWatcher object
		try {
			String file = TWGEnvironment.getLogDirectory() + File.separator + "twgras.log";

			// create the Watcher passing the name of the tracefile
			watcher = new RasWatcher(file, this);

			// Create a new thread for the Watcher
			watcherThread = new Thread(watcher);

			//start the thread
			watcherThread.start();

			// get the service node object
			ServiceNode sn = new ServiceNode();
			// enable trace
			watcher.enableAllComponents(sn);

		} catch (Exception e) {
			System.out.println("Exception creating ServiceNode: " + e.getMessage());
		}
	}

	/**
	 * Method close performs the clean up process for the panel task
	 */
	public void close() {

		// Stop failures, including a watcher that was never created, are logged and not thrown.
		TWGRas.entry(1L, "NFLogViewPanel.close()");
		try {
			//stop the watcher thread
			watcher.stop();
		} catch (Exception e) {
			TWGRas.error(1L, "NFLogViewPanel.close()", e);
		}

		TWGRas.exit(1L, "NFLogViewPanel.close()");
	}

	/**
	 * Method getPreferences returns preferences for the panel
	 */

	public Preferences getPreferences() {
		return preferences;
	}

	/**
	 * Method createNorthComponents creates the top bar which includes the toolbar
	 * 
	 * @return JPanel
	 */

	private JPanel createNorthComponents() {
		// Create the toolbar
		NFToolBar toolbar = new NFLogViewToolBar(this);

		JPanel panel = new JPanel(new GridLayout(1, 2, 0, 0));
		panel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		panel.add(toolbar);

		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		panel2.add("North", panel);
		panel2.add("Center", new JSeparator());

		return panel2;
	}

	/**
	 * Method createSouthComponents creates the status bar for the panel task
	 * 
	 * @return NFStatusBar
	 */

	private NFStatusBar createSouthComponents() {

		// add a status bar to the panel
		statusbar = new NFStatusBar();

		return statusbar;
	}

    /**
     * Set the text in the status bar
     * "Trace Enabled" or "Trace Disabled"
     */	
	public void setStatusText(String message) {

		//set the value of the text for the status bar
		statusbar.setText(message);
	}

	// implementation for the NFLogHistoryListener interface
	public void msgLoggedHistory(NFMsgQueue msgq) {
		// Drains the queue without refreshing per message, then refreshes the list once after the
		// marker line.
		try {
			// read and process the messages in the queue
			while (msgq.getQueueLength() != 0) {
				msgLogged(msgq.dequeue(), false);
			}
		} catch (Exception e) {
		}

		// append end of logged history to the ta
		taData.addElement("------- end Back Logged Messages...");

		updateList();
		scrollPane.validate();
	}

	public void toolbarActionEvent(int action) {
		switch (action) {
		// clear the screen
		case NFLogViewToolBar.NFTOOLBAR_ACTION_CLEAR:
			taData.removeAllElements();
			updateList();
			break;
		// log the messages that were previously logged to the RAS log file
		case NFLogViewToolBar.NFTOOLBAR_ACTION_BACK:
			watcher.getLogHistory(this);
			break;
		// pause the RAS log messages
		case NFLogViewToolBar.NFTOOLBAR_ACTION_FREEZE:
			// Messages are still collected in taData while frozen; only the display refresh stops.
			freeze = true;
			break;
		// continue the logging from where it left off
		case NFLogViewToolBar.NFTOOLBAR_ACTION_RESUME:
			// Resuming refreshes at once so lines collected during the pause appear.
			freeze = false;
			updateList();
			break;

		default:
			System.out.println("NFLogViewPanel.toolbarActionEvent() - action not supported " + action);
		}
	}

	class myResultsArea extends NFResultsArea {
		/**
		 * Each construction replaces the outer ta, taData and scrollPane, so clone() rebinds the
		 * panel to a new empty list.
		 */
		public myResultsArea() {
			setName("Netfinity Log Viewer");

			//create the list area (ta)
			ta = new JList();
			taData = new Vector();
			ta.setFont(new Font("Courier", Font.PLAIN, 15));

			JPanel taPanel = new JPanel(new BorderLayout());
			taPanel.setBorder(BorderFactory.createLineBorder(Color.black));
			taPanel.add(ta);

			scrollPane = new JScrollPane(taPanel);
			scrollPane.getVerticalScrollBar().setUnitIncrement(50);
			scrollPane.getHorizontalScrollBar().setUnitIncrement(20);
			JPanel scrollPanel = new JPanel(new BorderLayout());
			scrollPanel.add("Center", scrollPane);
			add("Center", scrollPanel);

			add("West", Box.createHorizontalStrut(5));
			add("East", Box.createHorizontalStrut(5));
			add("North", Box.createVerticalStrut(10));
		}

		public Object clone() throws CloneNotSupportedException {
			return new myResultsArea();
		}
	}

	private final StringBuffer getPrefix(StringBuffer s_b) {
		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS");
		return formatter.format(currentTime, s_b, new FieldPosition(0));

	}

	public void msgLogged(NFLogMessage logMsg) {
		msgLogged(logMsg, true);
	}

	private StringBuffer addTimeStamp(StringBuffer s_b, long time) {
		// append the given time formatted as HH:mm:ss.SSS
		Date msgTime = new Date(time);
		// Formats the message's own time in the default time zone; e.g. 14:03:05.120.
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS");

		return formatter.format(msgTime, s_b, new FieldPosition(0));
	}

	/**
	 * A message is shown only if both its source and component are selected; fields follow a fixed
	 * order of timestamp, source, thread, component and level, then the message.
	 */
	public void msgLogged(NFLogMessage logMsg, boolean updateList) {

		// check if the source of the message is selected in the menu
		boolean source = menuBar.isSourceSelected(logMsg.getSource());
		// check if the component of the message is selected in the menu
		boolean comp = menuBar.isComponentSelected(logMsg.getComponent());
		// we only want to print out the LogMessage if Source and Component are TRUE
		if (source && comp) {

			// separate with a space
			String mySeparator = " ";
			// create a string buffer to append the output text to
			StringBuffer output = new StringBuffer();

			// append the elements of the format to the output string buffer
			// check if each element of the formatted logMesage string is
			// enabled in the menu
			// add the timestamp to the output
			if (menuBar.isFormatSelected(NFMsgFormatMenu.TIMESTAMP)) {
				// Every field is prefixed by a space, so each line starts with one, e.g. "
				// 14:03:05.120 hello" with only TIMESTAMP selected.
				output.append(mySeparator);
				addTimeStamp(output, logMsg.getTime());

			}
			// add the name of the source to the output
			if (menuBar.isFormatSelected(NFMsgFormatMenu.SOURCE)) {
				output.append(mySeparator + logMsg.getSource());

			}
			// add the name of the Thread to the output
			if (menuBar.isFormatSelected(NFMsgFormatMenu.THREAD)) {
				output.append(mySeparator + logMsg.getThread());

			}
			// add the component to the output
			if (menuBar.isFormatSelected(NFMsgFormatMenu.COMPONENT)) {
				output.append(mySeparator + NFLog.getLogComponent(logMsg.getComponent()));

			}
			// add the level to the output
			if (menuBar.isFormatSelected(NFMsgFormatMenu.LEVEL)) {
				output.append(mySeparator + NFLog.getLogLevel(logMsg.getLevel()));

			}
			// add message also in the formated string
			output.append(mySeparator + logMsg.getMessage());
			// add the formated string to the Data Array for the list area
			// ie the StringBuffer object
			taData.addElement(output);

			if (updateList && !freeze) {
				updateList();
			}
		}
	}

	private void updateList() {
		// The list gets a copy, so lines taken while frozen stay off it until the next update.
		ta.setListData((Vector) taData.clone());
		Dimension sz = scrollPane.getViewport().getViewSize();
		// Moving the view to the content height keeps the newest line in sight.
		scrollPane.getViewport().setViewPosition(new Point(0, sz.height));
	}

	public void serverStateChange(int newstate) {
		switch (newstate) {
		case 0:
			System.out.println("NFLogViewPanel.serverStateChange() - SERVER_DOWN");
			break;
		case 1:
			System.out.println("NFLogViewPanel.serverStateChange() - SERVER_UP");
			break;
		case 2:
			System.out.println("NFLogViewPanel.serverStateChange() - TRACE_CHANGED");
			// Only a trace change updates the status label; other states are just printed, and
			// unknown values are ignored.
			menuBar.setTraceStatus();
			break;
		}
	}

	public void terminateListen() {
	}
}
