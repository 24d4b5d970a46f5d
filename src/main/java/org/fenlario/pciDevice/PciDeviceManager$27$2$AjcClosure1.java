/*
 * Closure for AsyncBackupAspect's around advice on the detach loop's done handler. It passes the
 * handler and the stored ErrorCodeList to done_aroundBody0.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class PciDeviceManager$27$2$AjcClosure1 extends AroundClosure {
   public PciDeviceManager$27$2$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      PciDeviceManager$27$2.done_aroundBody0((PciDeviceManager$27$2)os[0], (ErrorCodeList)state[1]);
      return null;
   }
}
