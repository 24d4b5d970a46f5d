/*
 * Reply to APICleanupVmInstanceMetadataMsg holding two int counts and the list of VM uuids that
 * failed, each behind a plain getter and setter. The constructors differ only in whether an api id
 * is passed to APIEvent.
 */
package org.fenlario.header.vm;

import java.util.List;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Counts of the VMs whose metadata was removed or not.
 */
@RestResponse(fieldsTo = {"all"})
public class APICleanupVmInstanceMetadataEvent extends APIEvent {
    // VMs cleaned; 0 unless set.
    private int totalCleaned;
    // VMs not cleaned; 0 unless set.
    private int totalFailed;
    // Null until setFailedVmUuids is called.
    private List<String> failedVmUuids;

    public APICleanupVmInstanceMetadataEvent() {
    }

    public APICleanupVmInstanceMetadataEvent(String apiId) {
        super(apiId);
    }

    public int getTotalCleaned() {
        return totalCleaned;
    }

    public void setTotalCleaned(int totalCleaned) {
        this.totalCleaned = totalCleaned;
    }

    public int getTotalFailed() {
        return totalFailed;
    }

    public void setTotalFailed(int totalFailed) {
        this.totalFailed = totalFailed;
    }

    public List<String> getFailedVmUuids() {
        return failedVmUuids;
    }

    public void setFailedVmUuids(List<String> failedVmUuids) {
        this.failedVmUuids = failedVmUuids;
    }
}
