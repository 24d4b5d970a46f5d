/*
 * Closure for AsyncBackupAspect's around advice on a reply handler. run takes the callback from
 * the argument array and the reply from the stored state.
 */
package org.fenlario.pciDevice;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class PciDeviceManager$29$1$AjcClosure1 extends AroundClosure {
   public PciDeviceManager$29$1$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      PciDeviceManager$29$1.run_aroundBody0((PciDeviceManager$29$1)os[0], (MessageReply)state[1]);
      return null;
   }
}
