/*
 * AspectJ around closure that calls replyCloneResults with the completion from run's argument
 * array and the error list from slot 1 of the construction array.
 */
package org.fenlario.compute.vm;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCodeList;

public class CloneVmInstanceCompletionClosure1 extends AroundClosure {
    public CloneVmInstanceCompletionClosure1(Object[]args){
        super(args);
    }

    public Object run(Object[]args){
        Object[] state = super.state;
        {
            CloneVmInstanceCompletion.replyCloneResults((CloneVmInstanceCompletion)args[0],(ErrorCodeList)state[1]);
        }
        return null;
    }
}
