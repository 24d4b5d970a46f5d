package org.fenlario.ha;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

/**
 * The reasons the self-fencers gave when they fenced (stopped) a VM, kept as a system tag of the
 * VM.
 */
public class FencerManager {
    public static final String FENCED_REASON_TOKEN = "reason";
    public static final PatternedSystemTag FENCED_REASON = new PatternedSystemTag(
            String.format("fencedReason::{%s}", FENCED_REASON_TOKEN), VmInstanceVO.class);

    /**
     * Null when no fencer recorded why it stopped the VM.
     */
    public String findVmFencedReasonByTag(String vmUuid) {
        return FENCED_REASON.getTokenByResourceUuid(vmUuid, FENCED_REASON_TOKEN);
    }
}
