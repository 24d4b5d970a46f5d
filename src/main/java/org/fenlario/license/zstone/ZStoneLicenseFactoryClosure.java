/*
 * Carries the arguments of ZStoneLicenseFactory.getAdditionalLicenseInfos into AsyncSafeAspect's
 * around advice. When the advice runs it, the closure calls the factory's static body with those
 * arguments. It works only with a state array in the fixed order factory, session, license list,
 * completion, join point.
 */
package org.fenlario.license.zstone;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.license.entity.AdditionSession;

public class ZStoneLicenseFactoryClosure extends AroundClosure {
    public ZStoneLicenseFactoryClosure(Object[] args) {
        super(args);
    }

    @SuppressWarnings("ALL")
    public Object run(Object[] args) {
        // The values come from the state captured at construction; the args parameter is ignored.
        Object[] state = this.state;
        {
            ZStoneLicenseFactory factory = (ZStoneLicenseFactory) state[0];
            AdditionSession addition = (AdditionSession) state[1];
            List relatedLicenses = (List) state[2];
            ReturnValueCompletion completion = (ReturnValueCompletion) state[3];
            JoinPoint point = (JoinPoint) state[4];
            ZStoneLicenseFactory.getAdditionalLicenseInfosBody(factory, addition, relatedLicenses, completion, point);
        }
        // Returns null because the body is void; results reach the caller only through the
        // completion.
        return null;
    }
}
