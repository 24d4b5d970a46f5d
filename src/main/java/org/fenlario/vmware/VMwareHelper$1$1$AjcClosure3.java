/*
 * Closure handed to AsyncBackupAspect's success advice. Proceeding runs success_aroundBody2, which
 * wraps the call again in CompletionSingleCallAspect's around advice.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VMwareHelper$1$1$AjcClosure3 extends AroundClosure {

   public VMwareHelper$1$1$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      VMwareHelper$1$1.success_aroundBody2((VMwareHelper$1$1)args[0]);
      return null;
   }
}
