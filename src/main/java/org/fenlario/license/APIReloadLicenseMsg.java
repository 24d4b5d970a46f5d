/*
 * Synchronous action request to reload licenses, sent as a PUT to the licenses actions path and
 * answered by APIReloadLicenseReply.
 */
package org.fenlario.license;

import java.util.List;

import org.springframework.http.HttpMethod;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.message.APISyncCallMessage;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.CollectionDSL;

@RestRequest(
        path = "/licenses/actions",
        isAction = true,
        responseClass = APIReloadLicenseReply.class,
        method = HttpMethod.PUT
)
public class APIReloadLicenseMsg extends APISyncCallMessage implements LicenseMessage {
    /**
     * Optional list of ManagementNodeVO uuids marked nonempty; it stays null when omitted, which
     * required = false allows.
     */
    @APIParam(resourceType = ManagementNodeVO.class, nonempty = true, required = false)
    private List<String> managementNodeUuids;

    public List<String> getManagementNodeUuids() {
        return managementNodeUuids;
    }

    public void setManagementNodeUuids(List<String> managementNodeUuids) {
        this.managementNodeUuids = managementNodeUuids;
    }

    public static APIReloadLicenseMsg __example__() {
        APIReloadLicenseMsg msg = new APIReloadLicenseMsg();
        // Builds the example from two freshly generated uuids that, unlike in the delete request,
        // are not tied to the ManagementNodeVO type.
        msg.setManagementNodeUuids(CollectionDSL.list(uuid(), uuid()));
        return msg;
    }
}
