/*
 * Lets around advice proceed into lambda$8_aroundBody146 with a captured String, ErrorCodeList,
 * String and WhileCompletion, returning null once the call ends.
 */
package org.fenlario.scheduler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

public class SchedulerFacadeImpl$AjcClosure147 extends AroundClosure {
    public SchedulerFacadeImpl$AjcClosure147(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slots hold instance, String, ErrorCodeList, String, WhileCompletion and JoinPoint;
        // the two Strings differ only by position.
        SchedulerFacadeImpl.lambda$8_aroundBody146(((SchedulerFacadeImpl) state[0]), (String) state[1], (ErrorCodeList) state[2], (String) state[3], (WhileCompletion) state[4], (JoinPoint) state[5]);
        return null;
    }
}
