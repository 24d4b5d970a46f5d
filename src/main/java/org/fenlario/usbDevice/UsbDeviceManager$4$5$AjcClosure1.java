/*
 * Lets around advice proceed into handle_aroundBody0 of UsbDeviceManager$4$5. run passes the
 * instance from its first argument, plus the ErrorCode and Map captured in state slots 1 and 2.
 */
package org.fenlario.usbDevice;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class UsbDeviceManager$4$5$AjcClosure1
  extends AroundClosure
{
  public UsbDeviceManager$4$5$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    UsbDeviceManager$4$5.handle_aroundBody0((UsbDeviceManager$4$5)args[0], (ErrorCode)state[1], (Map)state[2]);
    return null;
  }
}
