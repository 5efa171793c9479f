/*
 * Creates flat tool bar buttons whose label shows text, the idle icon or both, as choiceButton
 * picks. The tooltip is set only on request, and the border rises into a bevel only while the
 * mouse is over an enabled button.
 */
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
        // Any value other than text-only or icon-only shows both.
        switch (choiceButton)
        {
            case NFToolBar.NFTOOLBAR_HASTEXTONLY:
                button = new JButton(text);
                break;
            case NFToolBar.NFTOOLBAR_HASICONONLY:
                button = new JButton(mouseNotOveredIcon);
                break;
            default:
                // For example, a choiceButton that matches neither constant lands here and shows
                // both text and icon.
                button = new JButton(text, mouseNotOveredIcon);
                break;
        }
        // When choiceToolTip is false, no tooltip is set, even if toolTipText is given.
        if (choiceToolTip)
        {
            button.setToolTipText(toolTipText);
        }
        // The empty border's 2-pixel insets match the bevel's, so the hover swap keeps the layout
        // still.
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
                // A disabled button stays flat on entry, while exit always restores the flat
                // border.
                if (b.isEnabled())
                b.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            }
        });
        return button;
    }
}
