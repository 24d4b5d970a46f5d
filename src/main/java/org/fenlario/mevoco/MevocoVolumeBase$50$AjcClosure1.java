/*
 * Around-closure that, when its advice proceeds, calls success_aroundBody0 with the completion
 * from the arguments and the QoS from the stored state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeQos;

public class MevocoVolumeBase$50$AjcClosure1 extends AroundClosure
{

    public MevocoVolumeBase$50$AjcClosure1(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        MevocoVolumeBase$50.success_aroundBody0((MevocoVolumeBase$50)args[0], (VolumeQos)state[1]);
        return null;
    }
}
