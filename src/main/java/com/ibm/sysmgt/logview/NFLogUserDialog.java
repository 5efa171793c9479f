/*
 * Shows a modal login dialog that gathers server, user and password. The server field starts with
 * the local host name, and when the window opens, focus goes to the first empty field. Accept, or
 * Enter in the password field, sets isAccept and disposes the dialog, while Cancel only disposes
 * it. Because the dialog is modal, setVisible(true) returns only after disposal, and the caller
 * then reads the getters.
 */
package com.ibm.sysmgt.logview;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * First box presented to the user for a login dialog<br>
 */
class NFLogUserDialog extends JDialog implements ActionListener
{
    private JFrame frame;
    private JButton accept;
    private JButton cancel;
    private JTextField server;
    private JTextField user;
    private JTextField password;
    private PasswordDoc passwordDoc;
    private boolean isAccept;

  /**
    * Constructs a new NFLogUserDialog
    *
    * @param frame The frame of the caller
    */
    public NFLogUserDialog(JFrame frame) throws Exception
    {
        // The constructor can throw because InetAddress.getLocalHost fails when the local host
        // name cannot be resolved.
        super(frame, "Log-in to management server");
        this.frame = frame;

        InetAddress ia = InetAddress.getLocalHost();
        String defaultServer = ia.getHostName();
        String defaultUser = "";

        // The server and user fields must exist before createComponents, which places them into
        // the grid.
        server = new JTextField(defaultServer);
        user = new JTextField(defaultUser);

        createComponents();

        setModal(true);
        setResizable(false);

        addWindowListener( new WindowAdapter()
        {
            public void windowOpened(WindowEvent we)
            {
                // The focus goes to server if it is empty, else to user if it is empty, else to
                // password. With the defaults, user starts empty and gets focus unless the host
                // name was empty.
                if ( getServer().equals("") )
                    server.requestFocus();
                else if ( getUser().equals("") )
                    user.requestFocus();
                else
                    password.requestFocus();
            }
        });
    }

    private void createComponents()
    {
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add("North", Box.createVerticalStrut(10));
        getContentPane().add("South", createButtons());
        getContentPane().add("East", Box.createHorizontalStrut(10));
        getContentPane().add("West", Box.createHorizontalStrut(10));

        getContentPane().add("Center", createEditFields());
    }

    private JPanel createButtons()
    {
        accept = new JButton("Accept");
        cancel = new JButton("Cancel");

        accept.addActionListener(this);
        cancel.addActionListener(this);

        JPanel tmp = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
        tmp.add(accept);
        tmp.add(cancel);

        return tmp;
    }

    private JPanel createEditFields()
    {
        password = new JTextField();
        passwordDoc = new PasswordDoc();
        // The password field uses a PasswordDoc document, and getPassword reads the value through
        // that document rather than from the field's text.
        password.setDocument(passwordDoc);

        password.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent event)
            {
                // keyReleased fires after the key press, so Enter accepts exactly as the Accept
                // button does.
                if ( event.getKeyCode() == KeyEvent.VK_ENTER )
                {
                    isAccept = true;
                    dispose();
                }
            }
        });

        JPanel tmp = new JPanel(new GridLayout(3, 2, 5, 5));
        tmp.add(new JLabel("Server:"));
        tmp.add(server);
        tmp.add(new JLabel("User:"));
        tmp.add(user);
        tmp.add(new JLabel("Password:"));
        tmp.add(password);

        return tmp;
    }

    /**
    * Set window location before making visible
    */
    public void setVisible(boolean vis)
    {
        // Every call, including setVisible(false), first resizes the dialog to 300 by 140 and
        // recenters it.
        setSize(new Dimension(300, 140));

        Dimension df = frame.getSize();
        Dimension dd = getSize();

        // center the dialog on the frame
        try
        {
            Point p = frame.getLocationOnScreen();
            // For example, with a 960-pixel-wide frame the offset is (960-300)/2 = 330 pixels from
            // the frame's left edge.
            p.x += (df.width - dd.width)/2;
            p.y += (df.height - dd.height)/2;
            setLocation(p);
        }
        catch (Exception x)
        {
            // If the frame's screen position is unavailable, the dialog keeps its old location,
            // but the finally block still shows or hides it.
            return;
        }
        finally
        {
            super.setVisible(vis);
        }
    }

    /** Returns the entered server name*/
    public String getServer()
    {
        return server.getText();
    }

    /** Returns the entered user name */
    public String getUser()
    {
        return user.getText();
    }

    /**Returns the entered password */
    public String getPassword()
    {
        return passwordDoc.getRealPassword();
    }

    /**Did user choose to accept */
    public boolean isAccept()
    {
        return isAccept;
    }

    /** called when the push buttons are pressed */
    public void actionPerformed(ActionEvent ae)
    {
        if (ae.getSource() == accept)
        {
            isAccept = true;
            dispose();
        }
        if (ae.getSource() == cancel)
        {
            dispose();
        }
    }
}
