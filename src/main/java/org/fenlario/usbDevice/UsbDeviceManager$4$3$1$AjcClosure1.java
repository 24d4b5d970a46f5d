/*
 * Lets around advice proceed into updatePortAndNext: run takes the completion from its first
 * argument and the port string from state slot 1.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$4$3$1$AjcClosure1
  extends AroundClosure
{
  public UsbDeviceManager$4$3$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    UsbDeviceManager$4$3$1.updatePortAndNext((UsbDeviceManager$4$3$1)args[0], (String)state[1]);
    return null;
  }
}
