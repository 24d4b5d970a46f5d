/*
 * AspectJ around-closure: run passes the completion in args[0] to success_aroundBody2, which wraps
 * the innermost success body in the single-call advice.
 */
package org.fenlario.network.service.vip.vyos;

import org.aspectj.runtime.internal.AroundClosure;

public class VyosVipQosSyncFlow$1$1$AjcClosure3 extends AroundClosure {
  public VyosVipQosSyncFlow$1$1$AjcClosure3(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    VyosVipQosSyncFlow$1$1.success_aroundBody2((VyosVipQosSyncFlow$1$1)args[0]);
    return null;
  }
}
