/*
 * Carries the capacity result in three parts: one total view, a list of per-client usage views and
 * one server usage view. The fieldsTo all setting puts every field in the response.
 */
package org.fenlario.license.api.server;

import java.util.List;

import org.fenlario.header.message.APIReply;
import org.fenlario.header.rest.RestResponse;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityClientUsageView;
import org.fenlario.license.entity.server.LicenseAuthorizedCapacityServerUsageView;
import org.fenlario.license.entity.server.TotalLicenseAuthorizedCapacityView;
import org.fenlario.utils.CollectionDSL;

@RestResponse(fieldsTo = {"all"})
public class APIGetLicenseAuthorizedCapacityReply extends APIReply {
    private TotalLicenseAuthorizedCapacityView total;
    private List<LicenseAuthorizedCapacityClientUsageView> clients;
    // The example never sets this field, so the example reply has no server view and this getter
    // returns null there.
    private LicenseAuthorizedCapacityServerUsageView server;

    public TotalLicenseAuthorizedCapacityView getTotal() {
        return total;
    }

    public void setTotal(TotalLicenseAuthorizedCapacityView total) {
        this.total = total;
    }

    public List<LicenseAuthorizedCapacityClientUsageView> getClients() {
        return clients;
    }

    public void setClients(List<LicenseAuthorizedCapacityClientUsageView> clients) {
        this.clients = clients;
    }

    public LicenseAuthorizedCapacityServerUsageView getServer() {
        return server;
    }

    public void setServer(LicenseAuthorizedCapacityServerUsageView server) {
        this.server = server;
    }

    // Builds total from its view's example and clients as a one-element list from the client
    // view's example.
    public static APIGetLicenseAuthorizedCapacityReply __example__() {
        APIGetLicenseAuthorizedCapacityReply reply = new APIGetLicenseAuthorizedCapacityReply();
        reply.setTotal(TotalLicenseAuthorizedCapacityView.__example__());
        reply.setClients(CollectionDSL.list(LicenseAuthorizedCapacityClientUsageView.__example__()));
        return reply;
    }

}
