/*
 * Around-advice closure that the AsyncBackupAspect advice on VCenterManagerImpl$14.handle proceeds
 * through; it calls handle_aroundBody0 with the handler from args[0] and the error code and data
 * map at state indexes 1 and 2.
 */
package org.fenlario.vmware;

import java.util.Map;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

// AspectJ around-advice closure for VCenterManagerImpl$14.handle
public class VCenterManagerImpl$14$AjcClosure1 extends AroundClosure {

    public VCenterManagerImpl$14$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VCenterManagerImpl$14.handle_aroundBody0((VCenterManagerImpl$14) args[0], (ErrorCode) state[1], (Map) state[2]);
        return null;
    }
}
