/*
 * Around-advice closure that unpacks the captured values from its state array and runs the
 * per-volume allocation body of the allocate flow, so AsyncSafeAspect can invoke that body through
 * AroundClosure.run.
 */
package org.fenlario.storage.migration;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.volume.VolumeVO;

public class KvmStorageLiveMigrationFlowChain$1$AjcClosure1 extends AroundClosure {
    public KvmStorageLiveMigrationFlowChain$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        {
            // Index order must match the array built in lambda$0: flow, volToDst, source sizes,
            // error array, created volumes, mapping dict, volume, completion, join point; any
            // shift breaks the casts.
            KvmStorageLiveMigrationFlowChain$1.lambda$0_aroundBody0(
                            ((KvmStorageLiveMigrationFlowChain$1) state[0]),
                            ((Map) state[1]),
                            ((Map) state[2]),
                            ((ErrorCode[]) state[3]),
                            ((List) state[4]),
                            ((Map) state[5]),
                            ((VolumeVO) state[6]),
                            ((WhileCompletion) state[7]),
                            ((JoinPoint) state[8]));
            // Null because the body returns void.
            return null;
        }
    }
}
