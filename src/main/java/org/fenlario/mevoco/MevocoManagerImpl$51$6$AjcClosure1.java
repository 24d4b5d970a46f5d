/*
 * Adapts the flow-error handler for around advice: run takes the handler from args[0] and the
 * error code and flow data from state[1] and state[2].
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MevocoManagerImpl$51$6$AjcClosure1 extends AroundClosure {
   public MevocoManagerImpl$51$6$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoManagerImpl$51$6.handle_aroundBody0((MevocoManagerImpl$51$6)args[0], (ErrorCode)state[1], (Map)state[2]);
      return null;
   }
}
