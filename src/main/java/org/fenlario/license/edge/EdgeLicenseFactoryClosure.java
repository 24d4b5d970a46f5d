/*
 * Carries the state packed by EdgeLicenseFactory to the around advice; run ignores its params and
 * passes that state, cast by position, to the static edge license body.
 */
package org.fenlario.license.edge;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.entity.AdditionSession;

public class EdgeLicenseFactoryClosure extends AroundClosure {

    public EdgeLicenseFactoryClosure(Object[] state) {
        super(state);
    }

    public Object run(Object[] params) {
        Object[] state = this.state;
        EdgeLicenseFactory.getAdditionalLicenseInfosBody((EdgeLicenseFactory) state[0],(AdditionSession) state[1],(List) state[2],(ReturnValueCompletion) state[3],(JoinPoint) state[4]);
        return null;
    }

}
