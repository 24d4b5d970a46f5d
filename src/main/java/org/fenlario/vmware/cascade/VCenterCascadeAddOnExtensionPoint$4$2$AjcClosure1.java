/*
 * Closure for around advice: run casts args[0] to the $4$5 type and returns whatever that type's
 * call_aroundBody0 produces.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCascadeAddOnExtensionPoint$4$2$AjcClosure1 extends AroundClosure {
   public VCenterCascadeAddOnExtensionPoint$4$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = (Object[])this.state;
      return VCenterCascadeAddOnExtensionPoint$4$5.call_aroundBody0((VCenterCascadeAddOnExtensionPoint$4$5)args[0]);
   }
}
