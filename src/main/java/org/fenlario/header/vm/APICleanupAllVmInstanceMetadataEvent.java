/*
 * Reply to APICleanupAllVmInstanceMetadataMsg with three int counts and a map of causes, each
 * behind a plain getter and setter. The counts read 0 and the map null until their setters are
 * called; both constructors defer to APIEvent, only one passing an api id.
 */
package org.fenlario.header.vm;

import java.util.Map;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.rest.RestResponse;

/**
 * Counts of the primary storages cleaned and the cause of each failure.
 */
@RestResponse(fieldsTo = {"all"})
public class APICleanupAllVmInstanceMetadataEvent extends APIEvent {
    // Number of primary storages covered; 0 unless set.
    private int totalPrimaryStorages;
    // Count of storages cleaned; 0 unless set.
    private int totalCleaned;
    // Count of storages that failed; 0 unless set.
    private int totalFailed;
    // String-to-string map from failed storage to cause text; null until
    // setFailedPrimaryStorageCauses is called.
    private Map<String, String> failedPrimaryStorageCauses;

    public APICleanupAllVmInstanceMetadataEvent() {
    }

    public APICleanupAllVmInstanceMetadataEvent(String apiId) {
        super(apiId);
    }

    public int getTotalPrimaryStorages() {
        return totalPrimaryStorages;
    }

    public void setTotalPrimaryStorages(int totalPrimaryStorages) {
        this.totalPrimaryStorages = totalPrimaryStorages;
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

    public Map<String, String> getFailedPrimaryStorageCauses() {
        return failedPrimaryStorageCauses;
    }

    public void setFailedPrimaryStorageCauses(Map<String, String> failedPrimaryStorageCauses) {
        this.failedPrimaryStorageCauses = failedPrimaryStorageCauses;
    }
}
