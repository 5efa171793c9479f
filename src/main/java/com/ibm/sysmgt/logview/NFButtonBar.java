/*
 * Builds a one-row bar of flat text buttons whose shared click handler is left to subclasses. Each
 * button added by addButton is kept in the buttons list, given a hover bevel, wired to this bar's
 * actionPerformed and wrapped in its own outlined cell. setFocus walks that list to mark one
 * button white.
 */
package com.ibm.sysmgt.logview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

public abstract class NFButtonBar extends JPanel implements ActionListener
{
    public static final String NFBUTTONBAR_ACTION_EVENT = "BUTTONBAR_ACTION_EVENT";
    protected Vector buttons = new Vector();

    public abstract void actionPerformed(ActionEvent ae);

    public NFButtonBar()
    {
        // A GridLayout with one row and a nonzero row count ignores the column argument, so every
        // added button gets an equal-width cell in a single row, however many there are.
        super( new GridLayout(1,3,0,0) );

        setBorder(BorderFactory.createEmptyBorder(1,0,1,0));
    }

    public JButton addButton(String name, Object key, String event)
    {
        Font font = new Font("Dialog",Font.PLAIN,12);
        JButton button = new JButton(name);

        button.setName(name);
        button.setFocusPainted(false);
        button.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));

        buttons.addElement(button);

        // Stores the event string under the caller's key, so a handler that gets this button as
        // the event source can read it back with getClientProperty(key).
        button.putClientProperty( key, event);
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setForeground(Color.black);
        button.setFont(font);

        // raise the border while the mouse is over the button
        button.addMouseListener(new MouseAdapter()
        {
            public void mouseExited(MouseEvent e)
            {
                JButton b = (JButton) e.getSource();
                // The 2-pixel empty border has the same insets as the bevel border, so swapping
                // them on hover never changes the button's size.
                b.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
            }
            public void mouseEntered(MouseEvent e)
            {
                JButton b = (JButton) e.getSource();
                b.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            }
        });

        button.addActionListener(this);

        // Wrapping each button in its own outlined panel keeps the dark gray frame steady while
        // the button's own border toggles.
        JPanel l = new JPanel(new BorderLayout());
        l.add("Center", button);
        l.setBorder(BorderFactory.createLineBorder(Color.darkGray));

        add( l );

        return button;
    }

    /**
     * Buttons are matched by identity. The matching one turns white and all others take the bar's
     * background, so passing null or a button from elsewhere clears every highlight.
     */
    public void setFocus(JButton focusButton)
    {
        for ( int i = 0; i < buttons.size(); i++ )
        {
            JButton b = (JButton) buttons.elementAt(i);
            Color savecolor = getBackground();

            if ( b == focusButton )
                b.setBackground(Color.white);
            else
                b.setBackground(savecolor);
        }
    }
}
