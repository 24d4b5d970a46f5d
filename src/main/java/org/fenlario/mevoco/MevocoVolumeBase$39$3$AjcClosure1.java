/*
 * Closure for an around-advice on a lambda in MevocoVolumeBase$39$3. It unpacks nine stored
 * values: the MevocoVolumeBase$39$3 instance, the volume, a long unboxed through
 * Conversions.longValue, the volume type, the resize struct, the error list, the extension point,
 * the while-completion and the join point. It then calls lambda$0_aroundBody0 with them.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.volume.ResizeVolumeExtensionPoint;
import org.fenlario.header.volume.ResizeVolumeStruct;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;

public class MevocoVolumeBase$39$3$AjcClosure1 extends AroundClosure {
    public MevocoVolumeBase$39$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MevocoVolumeBase$39$3.lambda$0_aroundBody0((MevocoVolumeBase$39$3) state[0], (VolumeVO) state[1], Conversions.longValue(state[2]), (VolumeType) state[3], (ResizeVolumeStruct) state[4], (ErrorCodeList) state[5], (ResizeVolumeExtensionPoint) state[6], (WhileCompletion) state[7], (JoinPoint) state[8]);
        return null;
    }
}
