package com.ibm.sysmgt.logview;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class PasswordDoc extends PlainDocument
{
  private String realPassword;

  public PasswordDoc()
  {
    realPassword = "";
  }

  public String getRealPassword()
  {
    return realPassword;
  }

  /**
   * Shows one '*' per character, so "abc" is displayed as "***". The typed characters are inserted
   * into realPassword at offs.
   */
  public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
  {
    realPassword = realPassword.substring(0, offs) + str + realPassword.substring(offs);

    String mask = "";

    for (int i = 0; i < str.length(); i++)
    {
      mask += "*";
    }

    super.insertString(offs, mask, a);
  }

  /**
   * After removing from the display, the same len characters at offs are removed from realPassword.
   */
  public void remove(int offs, int len)
  {
    try
    {
      super.remove(offs, len);

      realPassword = realPassword.substring(0, offs) + realPassword.substring(offs + len);
    }
    catch (BadLocationException x)
    {

    }
  }

}
