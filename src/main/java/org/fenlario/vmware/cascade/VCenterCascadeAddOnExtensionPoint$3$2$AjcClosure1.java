/*
 * AroundClosure that lets AsyncBackupAspect run the list callback's body, calling run_aroundBody0
 * with the callback from the passed args and the replies from stored state.
 */
package org.fenlario.vmware.cascade;

import java.util.List;

import org.aspectj.runtime.internal.AroundClosure;

public class VCenterCascadeAddOnExtensionPoint$3$2$AjcClosure1 extends AroundClosure {
    public VCenterCascadeAddOnExtensionPoint$3$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        VCenterCascadeAddOnExtensionPoint$3$2.run_aroundBody0((VCenterCascadeAddOnExtensionPoint$3$2) args[0], (List) ((Object[]) this.state)[1]);
        return null;
    }
}
