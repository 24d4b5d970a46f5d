package org.fenlario.header.vmscheduling;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Takes a VM back out of a VM scheduling rule group it was put in by a step that failed.
 */
public class VmSchedulingRuleRollbackMsg extends NeedReplyMessage implements VmSchedulingRuleGroupMessage {
    private String vmGroupUuid;
    private String vmUuid;

    @Override
    public String getVmSchedulingRuleGroupUuid() {
        return vmGroupUuid;
    }

    public String getVmGroupUuid() {
        return vmGroupUuid;
    }

    public void setVmGroupUuid(String vmGroupUuid) {
        this.vmGroupUuid = vmGroupUuid;
    }

    public String getVmUuid() {
        return vmUuid;
    }

    public void setVmUuid(String vmUuid) {
        this.vmUuid = vmUuid;
    }
}
