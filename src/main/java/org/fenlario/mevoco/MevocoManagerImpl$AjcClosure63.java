/*
 * Keeps the eight values of one intercepted doAddHost call as an AspectJ around closure; run
 * passes them to MevocoManagerImpl.doAddHost_aroundBody62 and returns null.
 */
package org.fenlario.mevoco;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.cluster.APICreateMiniClusterMsg;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;

// args: String, String, APICreateMiniClusterMsg, ConcurrentLinkedQueue, ErrorCodeList, WhileCompletion
public class MevocoManagerImpl$AjcClosure63 extends AroundClosure {

    public MevocoManagerImpl$AjcClosure63(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        // The manager sits at index 0 and the JoinPoint at index 7; the cast to the raw
        // ConcurrentLinkedQueue checks only the class, so a wrong element type shows up later
        // inside the body.
        MevocoManagerImpl.doAddHost_aroundBody62((MevocoManagerImpl) state[0], (String) state[1], (String) state[2], (APICreateMiniClusterMsg) state[3], (ConcurrentLinkedQueue) state[4], (ErrorCodeList) state[5], (WhileCompletion) state[6], (JoinPoint) state[7]);
        return null;
    }

}
