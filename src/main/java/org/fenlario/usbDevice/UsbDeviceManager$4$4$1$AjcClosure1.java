/*
 * Lets around advice proceed into updateVmAndNext, using the completion it receives as its first
 * run argument.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$4$4$1$AjcClosure1
  extends AroundClosure
{
  public UsbDeviceManager$4$4$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    UsbDeviceManager$4$4$1.updateVmAndNext((UsbDeviceManager$4$4$1)args[0]);
    return null;
  }
}
