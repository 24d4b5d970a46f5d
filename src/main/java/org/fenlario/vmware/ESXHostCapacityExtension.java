/*
 * Supplies a host-connecting flow step that reads an ESX host's hardware summary from its vCenter.
 * It reports CPU threads, CPU packages and memory size to the local host.allocator service over
 * the cloud bus. The flow reaches reportCapacity through access$0. Both the accessor and
 * reportCapacity run their bodies inside AsyncSafeAspect around advice, through closures and join
 * points built from static parts created once at class load. The bus reply then becomes success or
 * failure of the caller's Completion.
 */
package org.fenlario.vmware;

import com.vmware.vim25.HostHardwareSummary;
import com.vmware.vim25.mo.HostSystem;

import javax.persistence.Tuple;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ReportHostCapacityMessage;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.vo.ResourceVO_;

public class ESXHostCapacityExtension implements ESXHostConnectExtensionPoint {
    @Autowired
    private CloudBus bus;
    // join point descriptions handed to the AsyncSafeAspect around advice
    private static JoinPoint.StaticPart reportCapacityPart;
    /**
     * Describes the access$0 join point, and like reportCapacityPart it is filled once by the
     * static block before any method can run.
     */
    static JoinPoint.StaticPart accessPart;

    static {
        initStaticParts();
    }

    private void reportCapacity(HostInventory host, Completion completion) {
        // Records the instance as both this and target, and host and completion as the arguments
        // seen by the advice.
        JoinPoint point = Factory.makeJP(reportCapacityPart, this, this, host, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[]{this, host, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHostCapacityExtension$AjcClosure1(state),
                point);
    }

    @Override
    public Flow createEsxHostConnectingFlow(ESXHostInventory inv) {
        return new ESXHostCapacityExtension$2(this, inv);
    }

    // entry point used by the connecting flow to reach the private reportCapacity
    static void access$0(ESXHostCapacityExtension extension, HostInventory host, Completion completion) {
        // The accessor is static, so this and target are null and all three parameters go in as
        // the argument array.
        JoinPoint point = Factory.makeJP(accessPart, null, null, new Object[]{extension, host, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[]{extension, host, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ESXHostCapacityExtension$AjcClosure3(state),
                point);
    }

    static final void reportCapacity_aroundBody0(ESXHostCapacityExtension self, HostInventory host,
            Completion completion, JoinPoint point) {
        try {
            // The column order in select fixes the tuple indices read below: index 0 is
            // vCenterUuid and index 1 is morval.
            Tuple t = Q.New(ESXHostVO.class).eq(ResourceVO_.uuid, host.getUuid())
                    .select(ESXHostVO_.vCenterUuid, ESXHostVO_.morval).findTuple();
            String vCenterUuid = t.get(0, String.class);
            String hostMorval = t.get(1, String.class);
            // The host's vCenter record supplies the connection details used to open the service
            // instance.
            VCenterVO vcvo = (VCenterVO) Q.New(VCenterVO.class).eq(ResourceVO_.uuid, vCenterUuid).find();

            // try-with-resources closes the service instance when the block exits, including when
            // the host lookup or summary read throws.
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                // Resolves the host's managed object by its morval within this vCenter connection.
                HostSystem hsys = (HostSystem) VMwareHelper.getVmwareHelper().getManagedEntity(si.getServerConnection(), "HostSystem", hostMorval);
                HostHardwareSummary hw = hsys.getSummary().getHardware();
                long memorySize = hw.getMemorySize();

                ReportHostCapacityMessage rmsg = new ReportHostCapacityMessage();
                rmsg.setHostUuid(host.getUuid());
                // The logical CPU count comes from numCpuThreads and the socket count from
                // numCpuPkgs, while memory is the summary's memory size as a long.
                rmsg.setCpuNum(hw.numCpuThreads);
                rmsg.setCpuSockets(hw.numCpuPkgs);
                rmsg.setTotalMemory(memorySize);
                // Addresses the message to the host.allocator service on this node.
                rmsg.setServiceId(self.bus.makeLocalServiceId("host.allocator"));
                // The completion serves as both the backup and the target of the callback, which
                // maps the bus reply onto its success or fail.
                self.bus.send(rmsg, new ESXHostCapacityExtension$1(self, completion, new AsyncBackup[0], completion));
            }
        } catch (Throwable e) {
            // Any throwable, checked ones included, escapes unwrapped to the code that invoked
            // this body.
            throw rethrow(e);
        }
    }

    static final void access$0_aroundBody2(ESXHostCapacityExtension extension, HostInventory host,
            Completion completion, JoinPoint point) {
        // The private method applies its own AsyncSafeAspect advice here, so a report started from
        // the flow passes through that advice twice: once for access$0 and once for
        // reportCapacity.
        extension.reportCapacity(host, completion);
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ESXHostCapacityExtension.java", ESXHostCapacityExtension.class);
        // Both parts are method-execution join points whose signatures give the declaring class,
        // colon-separated parameter types and names, and a void return.
        reportCapacityPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "reportCapacity", "org.fenlario.vmware.ESXHostCapacityExtension",
                "org.fenlario.header.host.HostInventory:org.fenlario.header.core.Completion", "host:completion", "", "void"),
                26);
        accessPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1008", "access$0", "org.fenlario.vmware.ESXHostCapacityExtension",
                "org.fenlario.vmware.ESXHostCapacityExtension:org.fenlario.header.host.HostInventory:org.fenlario.header.core.Completion",
                "arg0:arg1:arg2", "", "void"), 26);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception be thrown without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(e), and the method
        // never returns normally.
        throw (T) thrown;
    }
}
