/*
 * AspectJ around closure for handleDeletionCleanup: state holds extension, action, completion and
 * join point in that order, and run hands them to handleDeletionCleanupBody.
 */
package org.fenlario.vmware.cascade;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.header.core.Completion;

public class EsxHostCascadeExtension$AjcClosure3 extends AroundClosure {
   public EsxHostCascadeExtension$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      EsxHostCascadeExtension.handleDeletionCleanupBody((EsxHostCascadeExtension)state[0], (CascadeAction)state[1], (Completion)state[2], (JoinPoint)state[3]);
      return null;
   }
}
