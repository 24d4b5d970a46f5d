/*
 * Around closure for fail that is handed to the async-backup advice. Proceeding runs failBody2
 * with the completion from args[0] and the error code from state[1], which adds the single-call
 * guard layer.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure7 extends AroundClosure {
   public HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure7(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1.failBody2((HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
