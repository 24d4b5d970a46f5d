/*
 * Innermost around closure for success. When the single-call guard proceeds, it runs successBody
 * on the completion in args[0], which logs that the host's self-fencer setup succeeded.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure1 extends AroundClosure {
   public HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1.successBody((HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1)args[0]);
      return null;
   }
}
