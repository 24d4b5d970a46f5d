/*
 * Around-advice closure for the $41$6 error handler: run takes the handler from run's own argument
 * array and the error code and data map from state indexes 1 and 2, then calls handle_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

//Aspect org.fenlario.core.aspect.AsyncBackupAspect
public class MevocoHostManagerImpl$41$6$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$41$6$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$41$6.handle_aroundBody0((MevocoHostManagerImpl$41$6)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
