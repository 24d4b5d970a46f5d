/*
 * Boots the server on the mevoco records file and takes several extensions the mevoco module
 * registers from the plugin registry, calling each the way the host would. Each test then checks
 * the database, a system tag or a return value. only picks the registered instance of one
 * implementation class among all extensions of an interface, failing the test if none matches.
 * attachShared writes the row linking the shareable volume to the VM; two tests use it and share
 * the database, so a row one writes stays for the other unless the destroy test has removed it.
 */
package org.fenlario.mevoco;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.fenlario.boot.Boot;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceSpec;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.volume.VolumeAttachedJudger;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;

/**
 * The extensions the mevoco module registers, called the way the host calls them: through the
 * plugin registry of a started server.
 */
class MevocoExtensionsTest {
    static final String VM = "d0000000000000000000000000000001";
    static final String SHARED_VOLUME = "e0000000000000000000000000000002";
    /**
     * The Spring context returned by Boot.start; beans and the plugin registry are read from it.
     */
    static ApplicationContext ctx;

    @BeforeAll
    static void start() {
        ctx = Boot.start("src/test/resources/mevoco/records.json");
    }

    @AfterAll
    static void stop() {
        Boot.stop();
    }

    /**
     * Returns the first extension of type ext that is an instance of impl; the AssertionError
     * turns a missing registration into a test failure rather than a null.
     */
    static <T> T only(Class<T> ext, Class<?> impl) {
        for (T t : ctx.getBean(PluginRegistry.class).getExtensionList(ext)) {
            if (impl.isInstance(t)) {
                return t;
            }
        }
        throw new AssertionError(impl + " is not registered as " + ext);
    }

    static void attachShared() {
        // Each call persists a new ref row linking SHARED_VOLUME to VM.
        ShareableVolumeVmInstanceRefVO ref = new ShareableVolumeVmInstanceRefVO();
        ref.setVolumeUuid(SHARED_VOLUME);
        ref.setVmInstanceUuid(VM);
        ctx.getBean(DatabaseFacade.class).persist(ref);
    }

    @Test
    void shareableVolumeJudgerListsItsVms() {
        attachShared();
        // Builds the inventory from the stored volume row, as the judger receives it.
        VolumeInventory vol = VolumeInventory.valueOf(ctx.getBean(DatabaseFacade.class).findByUuid(SHARED_VOLUME, VolumeVO.class));
        // The judger must list VM among the volume's VMs and also report the volume as attached.
        List<String> vms = only(VolumeAttachedJudger.class, ShareableVolumeAttachedJudger.class).getAttachedVmUuids(vol);
        assertTrue(vms.contains(VM), vms.toString());
        assertTrue(only(VolumeAttachedJudger.class, ShareableVolumeAttachedJudger.class).isAttached(vol));
    }

    @Test
    void destroyedVmLeavesItsShareableVolumes() throws Exception {
        attachShared();
        VmInstanceSpec spec = new VmInstanceSpec();
        VmInstanceInventory vm = new VmInstanceInventory();
        vm.setUuid(VM);
        spec.setVmInventory(vm);
        // The release extension is called for a Destroy, after which every shareable-volume link
        // of the VM must be gone.
        spec.setCurrentVmOperation(VmInstanceConstant.VmOperation.Destroy);
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        // Success or fail completes the future, so the test can wait for the release to finish.
        only(VmReleaseResourceExtensionPoint.class, MevocoManagerImpl.class).releaseVmResource(spec, new Completion(null) {
            @Override
            public void success() {
                done.complete(true);
            }

            @Override
            public void fail(ErrorCode errorCode) {
                done.complete(false);
            }
        });
        assertTrue(done.get(10, TimeUnit.SECONDS));
        // No ref row for the VM may remain, including any rows the other test left.
        assertEquals(0L, (long) Q.New(ShareableVolumeVmInstanceRefVO.class)
                .eq(ShareableVolumeVmInstanceRefVO_.vmInstanceUuid, VM).count());
    }

    @Test
    void newAccountGetsThePredefinedPolicies() {
        org.fenlario.header.identity.AccountInventory account = new org.fenlario.header.identity.AccountInventory();
        account.setUuid("a2000000000000000000000000000001");
        account.setName("tenant");
        // Called directly with an account that was never stored; its policies are then found by
        // the account uuid.
        only(org.fenlario.header.identity.AfterCreateAccountExtensionPoint.class, MevocoIdentityManagerImpl.class)
                .afterCreateAccount(account);
        List<String> names = org.fenlario.core.db.SQL.New("select p.name from PolicyVO p where p.accountUuid = :a", String.class)
                .param("a", account.getUuid()).list();
        // Exactly one policy, with this name, must be created for the account.
        assertEquals(List.of("predefined: read all resources"), names);
    }

    @Test
    void newVyosRouterIsNeverStopped() throws Exception {
        org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory vr = new org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory();
        vr.setUuid(VM);
        CompletableFuture<Boolean> done = new CompletableFuture<>();
        org.fenlario.header.core.workflow.FlowChain chain = org.fenlario.core.workflow.FlowChainBuilder.newSimpleFlowChain();
        // The flow reads the router from the chain data under the VR param name, so it is put
        // there before the chain starts.
        chain.getData().put(org.fenlario.network.service.virtualrouter.VirtualRouterConstant.Param.VR.toString(), vr);
        // Runs only the flow the Vyos extension returns; done or error completes the future.
        chain.then(only(org.fenlario.network.service.virtualrouter.vyos.VyosPostCreateFlowExtensionPoint.class, VyosSetHaLevelExtension.class)
                .vyosPostCreateFlow())
                .done(new org.fenlario.header.core.workflow.FlowDoneHandler(null) {
                    @Override
                    public void handle(java.util.Map data) {
                        done.complete(true);
                    }
                })
                .error(new org.fenlario.header.core.workflow.FlowErrorHandler(null) {
                    @Override
                    public void handle(ErrorCode errCode, java.util.Map data) {
                        done.complete(false);
                    }
                }).start();
        assertTrue(done.get(10, TimeUnit.SECONDS));
        // After the flow, the HA token on the router's uuid must read NeverStop.
        assertEquals("NeverStop", org.fenlario.ha.HaSystemTags.HA.getTokenByResourceUuid(VM, org.fenlario.ha.HaSystemTags.HA_TOKEN));
    }

    @Test
    void overProvisioningRatioFollowsItsConfig() {
        // Sets the ratio to 2.5 and sets it to 1.0 in the finally, so later tests see 1.0.
        MevocoGlobalConfig.PRIMARY_STORAGE_OVER_PROVISIONING_RATIO.updateValue(2.5);
        try {
            // getGlobalRatio must read the config as it is now, not a value taken when the server
            // started.
            assertEquals(2.5, ctx.getBean(org.fenlario.header.storage.primary.PrimaryStorageOverProvisioningManager.class).getGlobalRatio());
        } finally {
            MevocoGlobalConfig.PRIMARY_STORAGE_OVER_PROVISIONING_RATIO.updateValue(1.0);
        }
    }

    @Test
    void tagApiInterceptorPassesMessages() {
        org.fenlario.header.APIIsOpensourceVersionMsg msg = new org.fenlario.header.APIIsOpensourceVersionMsg();
        // The interceptor must hand back the same message object, not a copy.
        assertSame(msg, new org.fenlario.tag.TagMevecoApiInterceptor().intercept(msg));
    }
}
