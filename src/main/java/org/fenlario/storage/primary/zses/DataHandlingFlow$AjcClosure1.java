/*
 * Around-closure whose run calls DataHandlingFlow.handleBody with the target from the run argument
 * and the Map from slot 1 of the captured array.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class DataHandlingFlow$AjcClosure1 extends AroundClosure {
    public DataHandlingFlow$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        DataHandlingFlow.handleBody((DataHandlingFlow)args[0], (Map)state[1]);
        return null;
    }
}
