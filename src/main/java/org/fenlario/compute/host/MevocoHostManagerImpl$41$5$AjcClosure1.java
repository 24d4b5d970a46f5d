/*
 * Around-advice closure for the $41$5 done handler: run takes the handler from run's own argument
 * array, takes the flow data map from state index 1, and calls handle_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

//Aspect org.fenlario.core.aspect.AsyncBackupAspect
public class MevocoHostManagerImpl$41$5$AjcClosure1 extends AroundClosure {
   public MevocoHostManagerImpl$41$5$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      MevocoHostManagerImpl$41$5.handle_aroundBody0((MevocoHostManagerImpl$41$5)args[0], (Map)state[1]);
      return null;
   }
}
