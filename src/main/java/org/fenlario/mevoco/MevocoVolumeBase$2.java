/*
 * A workflow step that checks an iothread pin request against one host's processor count. It fails
 * the flow when the pin string cannot be parsed or names a CPU id beyond the host's range, and
 * calls next otherwise.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.compute.host.HostSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.SysErrors;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;
import org.fenlario.utils.string.GetCpuRangeMethod;

class MevocoVolumeBase$2 extends NoRollbackFlow {
        String __name__;
        final MevocoVolumeBase volumeBase;
        private final APISetVolumeIoThreadPinMsg msg;
        private final String finalHostUuid;

        MevocoVolumeBase$2(MevocoVolumeBase base, String str, APISetVolumeIoThreadPinMsg aPISetVolumeIoThreadPinMsg) {
            this.volumeBase = base;
            this.finalHostUuid = str;
            this.msg = aPISetVolumeIoThreadPinMsg;
            // The step name includes the host uuid, so each host's check gets its own name.
            this.__name__ = String.format("is-out-of-max-cpu-id-on-host-%s", this.finalHostUuid);
        }

        public void run(FlowTrigger trigger, Map data) {
            ErrorCode err;
            int maxCpuId = GetCpuRangeMethod.getMaxCpuIdInString(this.msg.getPin());
            // The parser returns -1 for a pin it could not read; in that case the step fails and
            // reports the raw pin.
            if (maxCpuId == -1) {
                err = Platform.err(SysErrors.OPERATION_ERROR, "invalid volume[%s] iothread pin[%s]!", this.msg.getUuid(), this.msg.getPin());
                trigger.fail(err);
                return;
            }
            // The processor count comes from the host's CPU_PROCESSOR_NUM system tag and is parsed
            // as an int.
            String maxHostCpuIdStr = HostSystemTags.CPU_PROCESSOR_NUM.getTokenByResourceUuid(this.finalHostUuid, "cpuProcessorNum");
            int maxHostCpuId = Integer.parseInt(maxHostCpuIdStr);
            // CPU ids start at zero, so the highest valid id is the count minus one. With 8
            // processors, a pin reaching 7 passes and one reaching 8 fails.
            if (maxCpuId > maxHostCpuId - 1) {
                err = Platform.err(SysErrors.OPERATION_ERROR, String.format("pin[%s] is out of the max cpu id[%d] on host[%s].", new Object[]{this.msg.getPin(), Integer.valueOf(maxHostCpuId), this.finalHostUuid}), new Object[0]);
                trigger.fail(err);
                return;
            }
            trigger.next();
        }
    }
