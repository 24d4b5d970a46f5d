// Stand-in for the host's message instantiating a root volume from its image.

package org.fenlario.header.volume;

public class InstantiateRootVolumeMsg extends InstantiateVolumeMsg {
    private org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec;

    public org.fenlario.header.vm.VmInstanceSpec.ImageSpec getTemplateSpec() {
        return templateSpec;
    }

    public void setTemplateSpec(org.fenlario.header.vm.VmInstanceSpec.ImageSpec templateSpec) {
        this.templateSpec = templateSpec;
    }
}
