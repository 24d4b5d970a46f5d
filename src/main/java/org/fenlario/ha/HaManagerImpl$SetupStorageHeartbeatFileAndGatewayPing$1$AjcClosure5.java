/*
 * Innermost around closure for fail. When the single-call guard proceeds, it runs failBody with
 * the completion from args[0] and the error code kept in state[1], which logs the failure warning.
 */
package org.fenlario.ha;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure5 extends AroundClosure {
   public HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1.failBody((HaManagerImpl$SetupStorageHeartbeatFileAndGatewayPing$1)args[0], (ErrorCode)state[1]);
      return null;
   }
}
