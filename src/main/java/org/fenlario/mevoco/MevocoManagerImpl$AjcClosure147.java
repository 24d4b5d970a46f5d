/*
 * Keeps an intercepted call as an AspectJ around closure; run passes the stored values to
 * MevocoManagerImpl.lambda$23_aroundBody146.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.managementnode.ManagementNodeVO;

// args: (ManagementNodeVO, WhileCompletion)
public class MevocoManagerImpl$AjcClosure147 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure147(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The run parameter is ignored, and only the array given to the constructor is read: the
        // manager at index 0, the JoinPoint at index 3.
        MevocoManagerImpl.lambda$23_aroundBody146((MevocoManagerImpl) state[0], (ManagementNodeVO) state[1], (WhileCompletion) state[2], (JoinPoint) state[3]);
        return null;
    }

}
