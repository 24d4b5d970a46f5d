/*
 * AspectJ around-closure for the done handler: run casts args[0] to the handler and passes the
 * data map from slot 1 of the captured state to handle_aroundBody0.
 */
package org.fenlario.compute.host;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;

public class MevocoHostManagerImpl$8$1$4$AjcClosure1 extends AroundClosure {
    public MevocoHostManagerImpl$8$1$4$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        MevocoHostManagerImpl$8$1$4.handle_aroundBody0((MevocoHostManagerImpl$8$1$4) args[0], (Map) ((Object[]) this.state)[1]);
        return null;
    }
}
