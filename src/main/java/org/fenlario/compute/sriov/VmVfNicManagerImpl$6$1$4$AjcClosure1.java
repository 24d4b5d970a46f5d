/*
 * Closure that the AsyncBackupAspect around advice in VmVfNicManagerImpl$6$1$4.handle calls on
 * proceed to run handle_aroundBody0.
 */
package org.fenlario.compute.sriov;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class VmVfNicManagerImpl$6$1$4$AjcClosure1 extends AroundClosure {
    
    public VmVfNicManagerImpl$6$1$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
         // The target comes from args[0], supplied by proceed, while errCode and data come from
         // the state captured at construction, at indexes 1 and 2.
         VmVfNicManagerImpl$6$1$4.handle_aroundBody0((VmVfNicManagerImpl$6$1$4) args[0], (ErrorCode) state[1], (Map) state[2] );
        return null;
    }
}
