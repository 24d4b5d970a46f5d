/*
 * Holds the arguments of a doLegacyCommit call so an AspectJ around advice can run the body later.
 * run reads the five values from its stored state, casts them back and calls
 * doLegacyCommit_aroundBody0, returning null.
 */
package org.fenlario.storage.primary.imagestore.fusionstor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.image.ImageVO;

public class ChainClosure1 extends AroundClosure {
    public ChainClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object ret = null;
        FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain.doLegacyCommit_aroundBody0((FusionstorPrimaryStorageImageStoreBackend.FusionstorCommitVolumeAsImageFlowChain) state[0], (String) state[1], (ImageVO) state[2], (Completion) state[3], (JoinPoint) state[4]);
        return ret;
    }
}
