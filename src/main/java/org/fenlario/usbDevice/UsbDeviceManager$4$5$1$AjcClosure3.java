/*
 * Lets around advice proceed into successSingleCall, using the completion it receives as its first
 * run argument.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$4$5$1$AjcClosure3
  extends AroundClosure
{
  public UsbDeviceManager$4$5$1$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    UsbDeviceManager$4$5$1.successSingleCall((UsbDeviceManager$4$5$1)args[0]);
    return null;
  }
}
