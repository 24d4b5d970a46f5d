/*
 * Lets around advice proceed into failSingleCall: run passes the completion from its first
 * argument and the ErrorCode captured in state slot 1.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceManager$4$4$1$AjcClosure7
  extends AroundClosure
{
  public UsbDeviceManager$4$4$1$AjcClosure7(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    UsbDeviceManager$4$4$1.failSingleCall((UsbDeviceManager$4$4$1)args[0], (ErrorCode)state[1]);
    return null;
  }
}
