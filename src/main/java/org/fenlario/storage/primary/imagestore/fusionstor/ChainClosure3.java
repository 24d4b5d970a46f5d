/*
 * Holds the arguments of an access$3 call for an AspectJ around advice. run ignores its own args,
 * casts the five stored state values and calls access$3_aroundBody2, returning null.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageVO;

public class ChainClosure3 extends AroundClosure {
    public ChainClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain.access$3_aroundBody2((FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain) state[0], (String) state[1], (ImageVO) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return ret;
    }
}
