/*
 * AspectJ around closure used by the deletion reply listener: run calls runBody with the listener
 * from its run arguments and the reply list kept in its state.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class EsxHostCascadeExtension$2$AjcClosure1 extends AroundClosure {
   public EsxHostCascadeExtension$2$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EsxHostCascadeExtension$2.runBody((EsxHostCascadeExtension$2)args[0], (List)state[1]);
      return null;
   }
}
