/*
 * Around closure for success that is handed to the async-backup advice. Proceeding runs
 * successBody2 on the completion in args[0], which wraps the logging body in the single-call
 * guard.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;

public class HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure3 extends AroundClosure {
   public HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1.successBody2((HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1)args[0]);
      return null;
   }
}
