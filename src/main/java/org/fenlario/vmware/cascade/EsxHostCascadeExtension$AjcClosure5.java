/*
 * AspectJ around closure for handleDeletion: state holds extension, action, completion and join
 * point in that order, and run passes them to handleDeletionBody.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class EsxHostCascadeExtension$AjcClosure5 extends AroundClosure {
   public EsxHostCascadeExtension$AjcClosure5(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EsxHostCascadeExtension.handleDeletionBody((EsxHostCascadeExtension)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
