/*
 * Lets the async-backup advice proceed into LicenseManagerImpl$5.run_aroundBody0. It pairs the
 * callback from the run argument with the MessageReply stored at captured state index 1.
 */
package org.fenlario.license;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.message.MessageReply;

public class LicenseManagerImpl$5$AjcClosure1 extends AroundClosure {
   public LicenseManagerImpl$5$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      LicenseManagerImpl$5.run_aroundBody0((LicenseManagerImpl$5)os[0], (MessageReply)state[1]);
      return null;
   }
}
