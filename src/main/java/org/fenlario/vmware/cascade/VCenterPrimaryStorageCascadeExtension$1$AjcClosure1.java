/*
 * Wraps a deferred call for an AspectJ around advice, so that the advice can later run the wrapped
 * callback body with a list argument.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Auto-generated class by AspectJ.
 * @inaspect org.fenlario.core.aspect.AsyncBackupAspect
 */
public
class VCenterPrimaryStorageCascadeExtension$1$AjcClosure1 extends AroundClosure{
  public VCenterPrimaryStorageCascadeExtension$1$AjcClosure1(Object[] args) {
    super(args);
  }

   public Object run(Object[] args) {
    Object[] params=this.state;
    // The callback instance comes from the argument array passed to run, but the list comes from
    // the closure's saved state at index 1; the call always yields null.
    VCenterPrimaryStorageCascadeExtension$1.run_aroundBody0((VCenterPrimaryStorageCascadeExtension$1) args[0], (List) params[1]);
    return null;
  }
}
