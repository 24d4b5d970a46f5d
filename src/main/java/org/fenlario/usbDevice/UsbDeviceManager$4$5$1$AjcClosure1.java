/*
 * Lets around advice proceed into forwardFail, using the completion from run's first argument. The
 * error that gets forwarded comes from that completion's errCode field.
 */
package org.fenlario.usbDevice;

import org.aspectj.runtime.internal.AroundClosure;

public class UsbDeviceManager$4$5$1$AjcClosure1
  extends AroundClosure
{
  public UsbDeviceManager$4$5$1$AjcClosure1(Object[] state)
  {
    super(state);
  }
  
  public Object run(Object[] args)
  {
    Object[] state = this.state;
    UsbDeviceManager$4$5$1.forwardFail((UsbDeviceManager$4$5$1)args[0]);
    return null;
  }
}
