/*
 * Closure given to the account-ownership around advice in VCenterResourcePoolVO.getAccountUuid.
 * Its run casts args[0] to the pool and returns that pool's stored accountUuid field.
 */
package org.fenlario.vmware;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterResourcePoolVO$AjcClosure1 extends AroundClosure {
 public VCenterResourcePoolVO$AjcClosure1(Object[] args) {
super(args);
}

public Object run(Object[] args) {
Object[] state = (Object[])super.state;
return VCenterResourcePoolVO.getAccountUuid_aroundBody0(((VCenterResourcePoolVO) args[0]));
}
}
