/*
 * Adapts the flow-done handler for around advice: run takes the handler from args[0] and the flow
 * data map from state[1], then calls handle_aroundBody0.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoManagerImpl$51$5$AjcClosure1 extends AroundClosure {
   public MevocoManagerImpl$51$5$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoManagerImpl$51$5.handle_aroundBody0((MevocoManagerImpl$51$5)args[0], (Map)state[1]);
      return null;
   }
}
