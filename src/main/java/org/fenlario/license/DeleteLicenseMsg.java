package org.fenlario.license;

import org.fenlario.header.message.NeedReplyMessage;

/**
 * Deletes a license on the local node, either by its uuid or all add-on licenses of a module.
 */
public class DeleteLicenseMsg extends NeedReplyMessage {
    public enum DeleteLicenseOperation {
        ByUuid,
        ByModule,
    }

    private String uuid;
    private String module;
    private DeleteLicenseOperation operation;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public DeleteLicenseOperation getOperation() {
        return operation;
    }

    public void setOperation(DeleteLicenseOperation operation) {
        this.operation = operation;
    }
}
