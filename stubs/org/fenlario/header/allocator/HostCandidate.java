// Stand-in for the host's one host that an allocation can still pick, until a filter rejects it.
package org.fenlario.header.allocator;

import org.fenlario.header.host.HostVO;

public class HostCandidate {
    private HostVO host;

    public HostVO getHost() {
        return host;
    }

    public void setHost(HostVO host) {
        this.host = host;
    }

    private String rejectedBy;
    private String rejectReason;

    public HostCandidate(HostVO host) {
        this.host = host;
    }

    public String getUuid() {
        return host.getUuid();
    }

    public void markAsRejected(Class<?> filter, String reason) {
        rejectedBy = filter.getSimpleName();
        rejectReason = reason;
    }

    public boolean isRejected() {
        return rejectedBy != null;
    }

    public String getRejectedBy() {
        return rejectedBy;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
