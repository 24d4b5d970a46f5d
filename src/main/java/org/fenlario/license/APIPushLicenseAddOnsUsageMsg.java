/*
 * API request that pushes add-on usage figures as a single string, sent as a PUT action to the
 * add-ons usage path under the license category's read action. The example shows the expected
 * shape: a JSON array of AddOnsUsage objects, each with a usage count and a module name.
 */
package org.fenlario.license;

import java.util.Arrays;

import org.springframework.http.HttpMethod;
import org.fenlario.header.identity.Action;
import org.fenlario.header.license.LicenseMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.APIParam;
import org.fenlario.header.rest.RestRequest;
import org.fenlario.utils.gson.JSONObjectUtil;

@Action(category = "license", names = {"read"})
@RestRequest(
        path = "/licenses/addons/usage",
        responseClass = APIPushLicenseAddOnsUsageEvent.class,
        isAction = true,
        method = HttpMethod.PUT
)
public class APIPushLicenseAddOnsUsageMsg extends APIMessage implements LicenseMessage {
    @APIParam
    private String addOnsUsage;

    public String getAddOnsUsage() {
        return addOnsUsage;
    }

    public void setAddOnsUsage(String addOnsUsage) {
        this.addOnsUsage = addOnsUsage;
    }

    public static APIPushLicenseAddOnsUsageMsg __example__() {
        APIPushLicenseAddOnsUsageMsg msg = new APIPushLicenseAddOnsUsageMsg();

        // One entry with usage 10 becomes a single-element JSON array, because the list is
        // serialised, not the object.
        LicenseConstant.AddOnsUsage addOnsUsage = new LicenseConstant.AddOnsUsage();
        addOnsUsage.usage = 10L;
        addOnsUsage.module = "CPU.Zaku";
        msg.setAddOnsUsage(JSONObjectUtil.toJsonString(Arrays.asList(addOnsUsage)));


        return msg;
    }
}
