/*
 * Lets around advice proceed into successSingleCall, passing the completion from run's first
 * argument and the port captured in state slot 1.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$4$3$1$AjcClosure3
  extends AroundClosure
{
  public UsbDeviceManager$4$3$1$AjcClosure3(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    UsbDeviceManager$4$3$1.successSingleCall((UsbDeviceManager$4$3$1)args[0], (String)state[1]);
    return null;
  }
}
