package org.fenlario.storage.migration;

import java.util.Arrays;
import java.util.List;

import org.fenlario.compute.vm.VmInstanceExtensionPointEmitter;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.workflow.Flow;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Live migration of a KVM VM to another host with its volumes copied to other primary storages:
 * the VM migrate extensions ($2), the volume migrate extensions for the volumes that stay ($3), the
 * migrate message with its disk map (KvmBlockLiveMigrationFlow), then the extensions told that the
 * kept volumes moved with the VM (AfterExistingBlockMigrationFlow).
 */
public class KvmMigrateVmWithStorageWorkFlow extends KvmLiveMigrationWorkFlowTemplate {
    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected PluginRegistry pluginRgty;
    @Autowired
    protected VmInstanceExtensionPointEmitter extEmitter;

    @Override
    protected List<Flow> createFlows(ParamIn paramIn) {
        return Arrays.asList(new KvmMigrateVmWithStorageWorkFlow$2(this, paramIn),
                new KvmMigrateVmWithStorageWorkFlow$3(this, paramIn),
                new KvmBlockLiveMigrationFlow(this, paramIn),
                new AfterExistingBlockMigrationFlow(this, paramIn));
    }
}
