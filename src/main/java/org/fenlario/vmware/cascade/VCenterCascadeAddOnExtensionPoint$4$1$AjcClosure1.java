/*
 * Closure for around advice: run passes args[0] as the callback, and the stored state's element at
 * index 1 as the reply list, to run_aroundBody0, then returns null.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCascadeAddOnExtensionPoint$4$1$AjcClosure1 extends AroundClosure {
   public VCenterCascadeAddOnExtensionPoint$4$1$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      VCenterCascadeAddOnExtensionPoint$4$1.run_aroundBody0((VCenterCascadeAddOnExtensionPoint$4$1)args[0], (List)state[1]);
      return null;
   }
}
