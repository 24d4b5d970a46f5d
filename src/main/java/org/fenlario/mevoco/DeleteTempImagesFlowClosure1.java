/*
 * Adapts DeleteTempImagesFlow's per-image body to AsyncSafeAspect. run unpacks the flow, the
 * image, the completion and the join point, in that order, from the four-slot state array built in
 * deleteImage, then returns null.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.image.ImageInventory;

// Lets the aspect invoke the per-image deletion body
public class DeleteTempImagesFlowClosure1 extends AroundClosure {
    public DeleteTempImagesFlowClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] params = (Object[])this.state;
        DeleteTempImagesFlow.deleteImage_aroundBody0((DeleteTempImagesFlow)params[0], (ImageInventory)params[1], (WhileCompletion)params[2], (JoinPoint)params[3]);
        return null;
    }
}
