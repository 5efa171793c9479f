/*
 * Loads image resources as Swing ImageIcons. The constructors look up iconStr through the class of
 * obj, or through loadIcon's own class when obj is null, and keep the icon for getImage. A
 * NullPointerException from that lookup is reported and rethrown. createIcon reads the resource
 * bytes into memory, builds the image with the component's toolkit, and returns null when the
 * resource is missing.
 */
package com.ibm.sysmgt.logview;

import java.awt.Component;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

public class loadIcon
{
  ImageIcon img;

  public loadIcon(String iconStr)
  {
    this(null,iconStr);
  }

  public loadIcon(Object obj,String iconStr)
  {
    // Class.getResource resolves a name without a leading slash relative to the package of this
    // class.
    Class loadedClass = getClass();

    if (obj != null)
    {
      loadedClass = obj.getClass();
    }

    try
    {
      img = new ImageIcon(loadedClass.getResource(iconStr));
    }
    catch (NullPointerException npx)
    {
      System.err.println("loadIcon() - image not found (check case) - "+iconStr);
      throw npx;
    }
  }

  public ImageIcon getImage()
  {
    return img;
  }

  private static ImageIcon createIcon(Object object,Component component,String name)
  {
    Image image = null;
    ImageIcon icon = null;
    // A missing resource leaves image null, and no icon is made.
    InputStream input = object.getClass().getResourceAsStream(name);
    int c;

    if (input != null)
    {
      try
      {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        // Copies the resource one byte at a time until read returns -1 at end of stream.
        while((c = input.read()) >= 0)
        {
          buffer.write(c);
        }

        input.close();

        // The toolkit decodes the bytes; if an IOException is caught, image stays null and null is
        // returned.
        image = component.getToolkit().createImage(buffer.toByteArray());
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }

    if (image != null)
    {
      icon = new ImageIcon(image);
    }
    return icon;
  }

  public static ImageIcon createIcon(Component component,String name)
  {
    // The component is both the class whose resources are searched and the source of the toolkit.
    return createIcon(component,component,name);
  }

}
