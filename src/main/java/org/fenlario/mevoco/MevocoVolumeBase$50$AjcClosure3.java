/*
 * Around-closure that, when its advice proceeds, calls success_aroundBody2 with the completion
 * from the arguments and the QoS from the stored state.
 */
package org.fenlario.mevoco;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.volume.VolumeQos;

public class MevocoVolumeBase$50$AjcClosure3 extends AroundClosure
{

    public MevocoVolumeBase$50$AjcClosure3(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        MevocoVolumeBase$50.success_aroundBody2((MevocoVolumeBase$50)args[0], (VolumeQos)state[1]);
        return null;
    }
}
