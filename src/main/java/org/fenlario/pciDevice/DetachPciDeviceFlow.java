/*
 * Detaches each PCI device in a list from its host as one workflow step that has no rollback. run
 * walks the list with While.all and sends each element through detachFromHost, which wraps the
 * send in AsyncSafeAspect's around advice using a join point built from the static part. The
 * closure then calls detachFromHostBody to send the message. Each device's reply reaches
 * DetachPciDeviceCallBack, which finishes that element, and when the loop ends
 * DetachPciDeviceDoneCompletion moves the flow on.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;

class DetachPciDeviceFlow extends NoRollbackFlow {
    String __name__;
    private final PciDeviceManager manager;
    private final List<PciDeviceInventory> invs;
    private static JoinPoint.StaticPart detachStaticPart;

    static {
        // detachFromHost reads detachStaticPart, so the static part is built once when the class
        // loads, before any flow can run.
        initStaticParts();
    }

    DetachPciDeviceFlow(PciDeviceManager manager, List<PciDeviceInventory> invs)
	{
		this.manager = manager;
		this.invs = invs;
		__name__ = "attach-pci-device: virsh nodedev-detach";
	}

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new While<>(invs).all((devInv, completion) -> {
                detachFromHost(devInv, completion);
            }).run(new DetachPciDeviceDoneCompletion(trigger, new AsyncBackup[0], trigger));
    }

    private void detachFromHost(PciDeviceInventory inv, WhileCompletion compl)
		{
			JoinPoint point = Factory.makeJP(detachStaticPart, this, this, inv, compl);
			AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
					new DetachPciDeviceLambdaClosure(new Object[] { this, inv, compl, point }), point);
		}
	
	static final void detachFromHostBody(DetachPciDeviceFlow self, PciDeviceInventory inv, WhileCompletion compl, JoinPoint point)
		{
			DetachPciDeviceFromHostMsg dmsg = new DetachPciDeviceFromHostMsg();
			dmsg.setPciDeviceUuid(inv.getUuid());
			// Sets the target service id from the pciDevice service name and the device uuid, so
			// each message is addressed per device.
			self.manager.bus.makeTargetServiceIdByResourceUuid(dmsg, "pciDevice", inv.getUuid());
			// The WhileCompletion is both the callback's async parent and the completion it
			// signals once the reply arrives.
			self.manager.bus.send(dmsg, new DetachPciDeviceCallBack(compl, new AsyncBackup[0], inv, compl));
		}
	
	// join point metadata used by the AsyncSafe advice around detachFromHost
	private static void initStaticParts()
		{
			Factory factory = new Factory("PciDeviceManager.java", DetachPciDeviceFlow.class);
			detachStaticPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1002", "lambda$0", "org.fenlario.pciDevice.PciDeviceManager$30",
					"org.fenlario.pciDevice.PciDeviceInventory:org.fenlario.header.core.WhileCompletion", "inv:compl", "",
					"void"), 2274);
		}
	
}
