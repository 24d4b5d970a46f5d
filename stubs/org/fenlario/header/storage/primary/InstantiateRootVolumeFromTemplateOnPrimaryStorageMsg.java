// Stand-in for the host's message that creates a root volume from an image template.
package org.fenlario.header.storage.primary;

public class InstantiateRootVolumeFromTemplateOnPrimaryStorageMsg extends InstantiateVolumeOnPrimaryStorageMsg {
    private org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec;

    public org.fenlario.header.vm.VmInstanceSpec.ImageSpec getTemplateSpec() {
        return templateSpec;
    }

    public void setTemplateSpec(org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec) {
        this.templateSpec = templateSpec;
    }
}
