package com.ibm.sysmgt.logview;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;

public class NFButtonFactory
{
    public JButton createNFToolBarButton(String text, ImageIcon mouseOveredIcon, ImageIcon mouseNotOveredIcon, String toolTipText, 
                                         int choiceButton, boolean choiceToolTip)
    {
        JButton button;
        // 90 gives a text-only button, 91 an icon-only button, and any other value shows both.
        switch (choiceButton)
        {
            case 90:
                button = new JButton(text);
                break;
            case 91:
                button = new JButton(mouseNotOveredIcon);
                break;
            default:
                button = new JButton(text, mouseNotOveredIcon);
                break;
        }
        if (choiceToolTip)
        {
            button.setToolTipText(toolTipText);
        }
        button.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));

        // raise the border while the mouse is over an enabled button
        button.addMouseListener(new MouseAdapter()
        {
            public void mouseExited(MouseEvent e)
            {
                JButton b = (JButton) e.getSource();
                b.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
            }
            public void mouseEntered(MouseEvent e)
            {
                JButton b = (JButton) e.getSource();
                if (b.isEnabled())
                b.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            }
        });
        return button;
    }
}
