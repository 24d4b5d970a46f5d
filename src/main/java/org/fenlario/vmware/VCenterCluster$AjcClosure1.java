/*
 * Around-advice closure for VCenterCluster.handle. run unpacks the state array built there in the
 * order cluster, message, join point, calls handle_aroundBody0 and returns null.
 */
package org.fenlario.vmware;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.APIDeleteClusterMsg;

public class VCenterCluster$AjcClosure1 extends AroundClosure
{
  public VCenterCluster$AjcClosure1(Object[] arguments)
  {
    super(arguments);
  }

  public Object run(Object[] arguments)
  {
    Object[] values = this.state;
    VCenterCluster.handle_aroundBody0((VCenterCluster)values[0], (APIDeleteClusterMsg)values[1], (JoinPoint)values[2]);
    return null;
  }
}
