/*
 * Pairs a module name with the quota it consumes, so an add-on's usage can be passed around as one
 * value.
 */
package org.fenlario.license;

public class AddonLicenseUsedResource {

    private String module;

    private AddonQuotaStruct consumeQuotaStruct;


    public AddonLicenseUsedResource(String module, AddonQuotaStruct consumeQuotaStruct) {
        this.module = module;
        // A null quota becomes an all-zero AddonQuotaStruct, so right after construction the
        // getter does not return null; the setter stores whatever it is given.
        this.consumeQuotaStruct = consumeQuotaStruct == null ? new AddonQuotaStruct() : consumeQuotaStruct;
    }


    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public AddonQuotaStruct getConsumeQuotaStruct() {
        return consumeQuotaStruct;
    }

    public void setConsumeQuotaStruct(AddonQuotaStruct consumeQuotaStruct) {
        this.consumeQuotaStruct = consumeQuotaStruct;
    }
}
