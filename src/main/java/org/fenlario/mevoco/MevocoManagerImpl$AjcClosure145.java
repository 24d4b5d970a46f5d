/*
 * Holds the arguments of one intercepted call as an AspectJ around closure, so the advice can
 * resume that call later through run, which passes them to
 * MevocoManagerImpl.lambda$22_aroundBody144.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.managementnode.APIUpdateFactoryModeStateMsg;
import org.fenlario.header.managementnode.ManagementNodeVO;

// args: (APIUpdateFactoryModeStateMsg, ErrorCodeList, ManagementNodeVO, WhileCompletion)
public class MevocoManagerImpl$AjcClosure145 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure145(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The stored array must hold the manager at index 0 and the JoinPoint at index 5, with the
        // four values in the order of the args comment between them; any other layout fails with
        // ClassCastException.
        MevocoManagerImpl.lambda$22_aroundBody144((MevocoManagerImpl) state[0], (APIUpdateFactoryModeStateMsg) state[1], (ErrorCodeList) state[2], (ManagementNodeVO) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }

}
