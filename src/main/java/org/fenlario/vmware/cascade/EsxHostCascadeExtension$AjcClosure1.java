/*
 * AspectJ around closure for asyncCascade: its state holds the extension, action, completion and
 * join point, in that order, and run passes them to asyncCascadeBody.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class EsxHostCascadeExtension$AjcClosure1 extends AroundClosure {
   public EsxHostCascadeExtension$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EsxHostCascadeExtension.asyncCascadeBody((EsxHostCascadeExtension)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
