/*
 * Flow that pushes the QoS limits of each disk volume of the destination VM to that VM's host. run
 * reloads the VM from the database and loops over all its disk volumes. Each volume step either
 * ends at once, when no limit is set, or sends a SetVolumeQosOnKVMHostMsg whose reply callback
 * receives the step's completion. When every step has ended, MevocoVmInstanceBase$14$3$2 moves the
 * trigger on or fails it with the cause at index 0.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;
import org.fenlario.header.vm.CloneVmSyncQosMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeQos;
import org.fenlario.header.volume.VolumeQosMode;
import org.fenlario.mevoco.VolumeQosHelper;

class MevocoVmInstanceBase$14$3 extends NoRollbackFlow {
  String __name__ = "sync-qos-on-volumes";

  final MevocoVmInstanceBase$14 parent;

  /**
   * VM as captured when the chain was built; it decides skip and supplies the target host UUID,
   * while the volume list comes from the reloaded copy.
   */
  private final VmInstanceInventory destVm;

  private final CloneVmSyncQosMsg msg;

  private static JoinPoint.StaticPart ajc$tjp_0;

  static {
    ajc$preClinit();
  }

  MevocoVmInstanceBase$14$3(MevocoVmInstanceBase$14 parent, VmInstanceInventory destVm, CloneVmSyncQosMsg msg) {
    super();
    this.parent = parent;
    this.destVm = destVm;
    this.msg = msg;
  }

  /**
   * True when the captured state string equals Stopped; a running or any other state returns
   * false.
   */
  public boolean skip(Map data) {
    return destVm.getState().equals(VmInstanceState.Stopped.toString());
  }

  public void run(final FlowTrigger trigger, Map data) {
    // Reloaded by UUID so the volume list reflects the database rather than the inventory captured
    // earlier.
    final VmInstanceInventory reloadVm = VmInstanceInventory.valueOf(parent.owner.dbf.findByUuid(destVm.getUuid(), VmInstanceVO.class));
    final ErrorCodeList errList = new ErrorCodeList();
    // Every volume is handled. The completion chooses next or fail from the errors the volumes
    // added, only after all volumes have finished.
    new While<>(reloadVm.getAllDiskVolumes()).all((volume, completion) -> lambda$0(destVm, msg, volume, completion))
        .run(new MevocoVmInstanceBase$14$3$2(this, trigger, new AsyncBackup[0], errList, trigger));
  }

  /**
   * Keep the array order in step with the indexes MevocoVmInstanceBase$14$3$AjcClosure1 reads; the
   * join point built from ajc$tjp_0 goes both to the closure and to the advice.
   */
  private void lambda$0(final VmInstanceInventory destVm, final CloneVmSyncQosMsg msg, final VolumeInventory volume, final WhileCompletion coml) {
    // the body runs inside the AsyncSafe around advice
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { destVm, msg, volume, coml });
    AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoVmInstanceBase$14$3$AjcClosure1(new Object[] { this, destVm, msg, volume, coml, joinPoint }), joinPoint);
  }

  static final void lambda$0_aroundBody0(final MevocoVmInstanceBase$14$3 self, final VmInstanceInventory destVm, final CloneVmSyncQosMsg msg, final VolumeInventory volume, final WhileCompletion coml, final JoinPoint joinPoint) {
    // A volume without any QoS string ends its step here, adding no error and sending nothing.
    if (volume.getVolumeQos() == null || volume.getVolumeQos().isEmpty()) {
      coml.done();
      return;
    }
    SetVolumeQosOnKVMHostMsg hmsg = new SetVolumeQosOnKVMHostMsg();
    VolumeQos qos = VolumeQosHelper.getVolumeQos(volume.getVolumeQos());
    // Parsed QoS with no limit set also ends the step, so only volumes with a limit cost a host
    // round trip.
    if (!VolumeQosHelper.hasQosLimit(qos)) {
      coml.done();
      return;
    }
    hmsg.setInstallPath(volume.getInstallPath());
    hmsg.setVmUuid(volume.getVmInstanceUuid());
    hmsg.setHostUuid(destVm.getHostUuid());
    hmsg.setMode(VolumeQosMode.OVERWRITE.getMode());
    hmsg.setVolume(volume);
    hmsg.setMsgQos(qos);
    self.parent.owner.bus.makeTargetServiceIdByResourceUuid(hmsg, "host", hmsg.getHostUuid());
    // On this path coml is not ended here; it goes to the reply callback together with the flow
    // and the message.
    self.parent.owner.bus.send(hmsg, new MevocoVmInstanceBase$14$3$1(self, msg, new AsyncBackup[0], coml));
  }
  
  /**
   * Builds the static join point for lambda$0; the static initializer calls it so ajc$tjp_0 is set
   * before any makeJP call reads it.
   */
  static private void ajc$preClinit() {
    Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$14$3.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$14$3", "org.fenlario.header.vm.VmInstanceInventory:org.fenlario.header.vm.CloneVmSyncQosMsg:org.fenlario.header.volume.VolumeInventory:org.fenlario.header.core.WhileCompletion", "arg0:arg1:volume:coml", "", "void"), 1921);
  }
}
