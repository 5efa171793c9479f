/*
 * Reads a binary RAS log file as TWGRasMsg records and turns each shown record into an
 * NFLogMessage for a listener. getLogHistory parses the whole file from offset 0 into a queue and
 * hands that queue to a history listener. run then reopens the file each outer pass and calls
 * update up to five times, waiting on waitObj between calls. The fields pos, buf and bytesinbuf
 * carry over between update calls, so a record cut off at the end of one read is finished by the
 * next. stop ends both loops. main enables logging through a ServiceNode, reads the history,
 * starts the watch thread and exits after five seconds.
 */
package com.ibm.sysmgt.logview;

import com.ibm.sysmgt.nfcm.libs.NFServiceNodeFactory;
import com.ibm.sysmgt.nfcm.log.NFLog;
import com.ibm.sysmgt.nfcm.log.NFLogHistoryListener;
import com.ibm.sysmgt.nfcm.log.NFLogListener;
import com.ibm.sysmgt.nfcm.log.NFLogMessage;
import com.ibm.sysmgt.nfcm.log.NFMsgQueue;
import com.tivoli.twg.libs.Command;
import com.tivoli.twg.libs.ServiceNode;
import com.tivoli.twg.libs.ServiceNodeException;
import com.tivoli.twg.libs.TWGByteArrayInputStr;
import com.tivoli.twg.log.TWGRasMsg;
import com.tivoli.twg.log.TWGRasWatchCommand;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UTFDataFormatException;
import java.net.InetAddress;

/** Class used to watch a RAS log file. */
public class RasWatcher implements Runnable, NFLogListener, NFLogHistoryListener
{
  /**
   * Poll delay bounds in milliseconds: waittime starts at 2000 and doubles on each empty read,
   * 2000 to 4000 to 8000, then holds at 8000.
   */
  private static final int MAXWAITTIME = 8000;
  private static final int MINWAITTIME = 2000;

  private String snName = "";
  private String logName = "TWGRas.log";
  /**
   * With the one-argument constructor, run's messages come back to this object's msgLogged, which
   * prints them once msgQueue is null.
   */
  private NFLogListener listener = this;
  private NFMsgQueue msgQueue;
  /**
   * Holds up to 8192 raw log bytes; the first bytesinbuf of them are unparsed bytes kept from the
   * last read.
   */
  private byte buf[];
  private int bytesinbuf = 0;
  private boolean showHigh = true;
  private boolean showAll = false;
  private RandomAccessFile in;
  /**
   * len is the file size at open; pos is the file offset where the next read starts, shared by
   * getLogHistory, run and update.
   */
  private long len;
  private long pos;
  private boolean ok;
  private boolean firstTime;
  /**
   * Only a monitor: run waits on it between polls and stop notifies it, so a stop ends the wait at
   * once.
   */
  private Long waitObj;
  private boolean stopping;
  private int waittime;
  private String hostname = null;


  public RasWatcher(String logName,NFLogListener listener)
  {
    this(logName);
    this.listener = listener;
  }

  public RasWatcher(String logName)
  {
    // snName is the last path segment of logName.
    String name = logName;
    ok = true;
    firstTime = true;
    buf = new byte[8192];
    waitObj = new Long(0);
    stopping = false;
    waittime = MINWAITTIME;
    int idx = logName.lastIndexOf(File.separator);
    if (idx != -1)
    {
      name = logName.substring(idx + 1);
    }
    this.snName = name;
    this.logName = logName;
    try
    {
      // If the local host can't be resolved, hostname stays null and messages carry a null source.
      InetAddress ia = InetAddress.getLocalHost();
      hostname = ia.getHostName();
    }
    catch (Exception e)
    {
    }
  }

  /** Implement NFLogListener method. */
  public void msgLogged(NFLogMessage logMsg)
  {
    // msgQueue is only set while getLogHistory() runs; a new message after that is printed.
    if (msgQueue == null)
    {
      System.out.println(NFLog.getLogComponent(logMsg.getComponent()) + " " +
                         NFLog.getLogLevel(logMsg.getLevel()) + " " + logMsg.getMessage());
      return;
    }
    msgQueue.enqueue(logMsg);
  }
  /** Implement NFLogListener method. */
  public void serverStateChange(int newstate)
  {
  }
  /** Implementation of NFLogListener method. */
  public void terminateListen()
  {
  }

  /** Implement NFLogHistoryListener method. */
  public void msgLoggedHistory(NFMsgQueue msgQueue)
  {
    System.out.println("msgLoggedHistory() called with queued msg count = " + msgQueue.getQueueLength());
  }

  /** Get RAS log history. */
  public void getLogHistory(NFLogHistoryListener historyListener)
  {
    try
    {
      in = new RandomAccessFile(logName,"r");

      len = in.length();
      pos = 0;
      // While msgQueue is set, update(this) sends each parsed message to msgLogged, which queues
      // it instead of printing it.
      msgQueue = new NFMsgQueue();
      update(this);
      historyListener.msgLoggedHistory(msgQueue);
      // Clearing the queue turns msgLogged back to printing for messages read later by run.
      msgQueue = null;
    }
    catch(Exception e)
    {
      System.out.println("Exception: " + e.getMessage());
    }
  }

  /** Implementation of the run() method of Runnable.  This method loops until stop() and continuously
      checks the log file for new data.  */
  public void run()
  {
    while(ok)
    {
      try
      {
        // The file that getLogHistory() opened before this thread started is closed first.
        if (in != null)
        {
          in.close();
        }
        in = new RandomAccessFile(logName,"r");

        len = in.length();
        // On the first pass, reading starts at the end of the file unless showAll is set, so
        // records already in the file are skipped.
        if (firstTime)
        {
          firstTime = false;
          if (showAll == false)
          {
            pos = len;
          }
        }
        else if (len < pos)
        {
          pos = 0;
          System.out.println("\n** NEW LOG FILE **");
        }

        // The file is reopened only every fifth poll; in between, update reads from the open
        // handle at pos.
        for (int i = 0; i < 5 && ok; i++)
        {
          update(); // new log data?
          synchronized(waitObj)
          {
            try
            {
              waitObj.wait(waittime);
            }
            catch (InterruptedException iax)
            {
              break;
            }
          }
        }
        in.close();
        in = null;
      }
      catch (IOException iox)
      {
        // Any IOException in a pass, from open as well as close, ends the process.
        System.out.println("Log file \"" + logName + "\" got IO Exception on close.");
        System.exit(-1);
      }
    }  // end while(ok)
  } //end run

  /** Stop this class */
  public void stop()
  {
    // stopping ends update's read loop and ok ends run's loops; the notify cuts the current wait
    // short.
    stopping = true;
    ok = false;
    synchronized(waitObj)
    {
      waitObj.notify();
    }
  }

  /** Process current buffer. */
  private void update()
  {
    update(listener);
  }

  /** Process current buffer. */
  private void update(NFLogListener listener)
  {
    try
    {
      in.seek(pos);
    }
    catch (IOException iox)
    {
      System.out.println("IOException on seek");
    }
    boolean eof = false;
    TWGRasMsg msg = new TWGRasMsg();
    try
    {
      while (!eof && !stopping)
      {
        long oldpos = pos;
        try
        {
          // readFully throws EOFException when the file ends before the buffer is full, so the
          // count of bytes actually read is taken from the file pointer below.
          in.readFully(buf,bytesinbuf,8192 - bytesinbuf);
        }
        catch (EOFException eofx)
        {
          eof = true;
        }
        catch (IOException iox)
        {
          eof = true;
        }

        pos = in.getFilePointer();
        long bytesread = pos - oldpos;
        if (bytesread < 1)
        {
          // No new data doubles the delay only while it is under 8000, so it never passes 8000;
          // any data resets it to 2000.
          if (waittime < MAXWAITTIME)
          {
            waittime *= 2;
          }
        }
        else
        {
          waittime = MINWAITTIME;
        }

        // bytesread is at most the free room in buf, so it fits in an int.
        bytesinbuf += (int)bytesread;

        TWGByteArrayInputStr inbytes = new TWGByteArrayInputStr(buf,0,bytesinbuf);

        int availbytes = inbytes.available();
        try
        {
          // Records are parsed only while more than 4096 bytes remain, so a record still being
          // written is not cut short; at end of file, every remaining byte is parsed.
          while ((availbytes > 4096) || (eof && availbytes > 0))
          {
            msg.readTWGByteArray(inbytes);
            availbytes = inbytes.available();

            // Skip messages carrying the high type bit unless showHigh is set
            if (showHigh || (msg.type() & 0x80000000) == 0)
            {
              NFLogMessage logMsg = new NFLogMessage(msg.component(),msg.level(),msg.text());
              logMsg.setTime(msg.timeStamp().getTime());
              logMsg.setSource(hostname);
              listener.msgLogged(logMsg);
            }
          }
        }
        catch (UTFDataFormatException utfx)
        {
          // A malformed string ends this pass; the unparsed bytes are kept below and retried on
          // the next update.
          eof = true;
        }

        // Save any partial bytes for later
        if (availbytes > 0)
        {
          // E.g. with 8192 bytes in buf and 3000 left unparsed, bytes 5192 to 8191 move to 0 and
          // the next read fills the other 5192.
          System.arraycopy(buf,bytesinbuf - availbytes,buf,0,availbytes);
        }
        bytesinbuf = availbytes;
      }
    }
    catch (Exception e)
    {
      // The bytes of a failed pass are dropped, so they are not parsed again.
      System.out.println("Exception reading \"" + logName + "\": " + e);
      bytesinbuf = 0;
    }
  }

  public boolean enableAllComponents(ServiceNode sn)
  {
    boolean sent = false;

    // Send twgrasmgr a command to update logging parameters
    try
    {
      // Asks for every type bit; the high bit is added only when showHigh is set, matching the
      // filter in update.
      int types = 0x7fffffff;
      if (showHigh)
      {
        types |= 0x80000000;
      }

      // retry until the command is accepted
      while (!sent)
      {
        // The -1L argument is passed as is for each attempt.
        TWGRasWatchCommand cmd = new TWGRasWatchCommand(snName,-1L,types);
        sn.SendCommand(cmd);

        long rc = cmd.ReturnCode();
        if (rc == 0L)
        {
          sent = true;
        }
        else if (rc == 4294901762L)
        {
          System.out.print(".");
        }
        else
        {
          System.out.println("Error updating RAS logger parms (rc=" + Command.ReturnCodeToString(rc) + ")");
          sn.Close();
          System.exit(-1);
        }
      }
    }
    catch (InterruptedException e)
    {
      System.out.println("Exception updating RAS logger parms: " + e);
    }
    catch (ServiceNodeException e)
    {
      System.out.println("Exception updating RAS logger parms: " + e);
    }
    return sent;
  }

  public static void main(String[] argv)
  {
    try
    {
      // Arguments are system, userid, password and log file; the log path is the fourth.
      if (argv.length < 4)
      {
        throw new Exception("RasWatcher system userid pw logfile");
      }
      RasWatcher rw = new RasWatcher(argv[3]);

      // The whole argument array goes to the factory, which builds the ServiceNode below.
      NFServiceNodeFactory.setFactory(argv);
      ServiceNode sn = new ServiceNode();

      rw.enableAllComponents(sn);

      rw.getLogHistory(rw);

      Thread t = new Thread(rw);
      t.start();

      // Nothing notifies rw, so this wait just lets the watch thread run for five seconds before
      // exit stops it.
      synchronized(rw)
      {
        rw.wait(5000L);
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }


    System.exit(0);

  } //end main

}
