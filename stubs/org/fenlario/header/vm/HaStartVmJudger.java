// Stand-in for the host's HaStartVmJudger extension point: asked whether HA should start a VM.
package org.fenlario.header.vm;

public interface HaStartVmJudger {
    boolean whetherStartVm(VmInstanceInventory vm);
}
