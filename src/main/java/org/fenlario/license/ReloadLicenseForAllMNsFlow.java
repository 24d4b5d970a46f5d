/*
 * Workflow step that asks each known management node, the local one included, to reload its
 * license by sending it a ReloadLicenseMsg on the bus. run builds the node list, and a While loop
 * calls reloadLicenseOnMN for each node; that call wraps the send in AsyncSafeAspect advice.
 * ReloadLicenseCallBack reports each reply back to the loop. Once all replies are in,
 * ReloadLicenseWhileDone logs any failures and calls trigger.next, so failures on individual nodes
 * do not fail the flow.
 */
package org.fenlario.license;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.utils.CollectionUtils;

class ReloadLicenseForAllMNsFlow extends NoRollbackFlow {
    String __name__ = "reload-license-for-all-MNs";

    /**
     * Join point static part for reloadLicenseOnMN. The static initializer fills it through
     * preClinit before any instance can call that method.
     */
    private static JoinPoint.StaticPart reloadLicenseOnMNStaticPart;

    static {
        preClinit();
    }

    ReloadLicenseForAllMNsFlow(LicenseManagerImpl manager) {
        super();
        this.manager = manager;
    }

    final LicenseManagerImpl manager;
    public  void run(FlowTrigger trigger, Map data) {
        List<String> mnUuids = new ArrayList<String>();
        // The local node's id goes first in the list.
        mnUuids.add(Platform.getManagementServerId());

        Set<String> mnUuidsFromDestMaker = CollectionUtils.transformToSet(manager.destMaker.getAllNodeInfo(), ResourceDestinationMaker.NodeInfo::getNodeUuid);
        // The local id was already added above, so it is removed here to avoid sending it a second
        // reload message. The set also drops duplicate node ids; for example, nodes {local, A, A}
        // become [local, A].
        mnUuidsFromDestMaker.remove(Platform.getManagementServerId());
        mnUuids.addAll(mnUuidsFromDestMaker);


        // reload all MN
        new While<>(mnUuids).each((mnUuid, whileComp) -> {
            // Each iteration finishes only when ReloadLicenseCallBack calls done on whileComp.
            reloadLicenseOnMN(mnUuid, whileComp);
        }).run(new ReloadLicenseWhileDone(this, trigger, new AsyncBackup[]{
        }, trigger));
    }

    // runs the reload for one MN under AsyncSafeAspect
    private void reloadLicenseOnMN(String mnUuid, WhileCompletion whileComp) {
        // Builds the join point from the static part with this flow as both this and target, plus
        // the node id and the completion as arguments.
        JoinPoint point = Factory.makeJP(reloadLicenseOnMNStaticPart, this, this, mnUuid, whileComp);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new ReloadLicenseForAllMNsClosure(new Object[]{
            this, mnUuid, whileComp, point
        }), point);
    }

    static final  void reloadLicenseOnMNBody(final ReloadLicenseForAllMNsFlow flow, final String mnUuid,
            final WhileCompletion whileComp, final JoinPoint point) {
        ReloadLicenseMsg msg = new ReloadLicenseMsg();
        // Addresses the message to the "license" service on the given management node.
        flow.manager.bus.makeServiceIdByManagementNodeId(msg, "license", mnUuid);
        // The While completion is passed both as the callback's backup and as the completion it
        // reports to.
        flow.manager.bus.send(msg, new ReloadLicenseCallBack(flow, whileComp, new AsyncBackup[]{
        }, whileComp));
    }

    private static void preClinit() {
        Factory factory = new Factory("LicenseManagerImpl.java", ReloadLicenseForAllMNsFlow.class);
        // Describes reloadLicenseOnMN's signature, parameter types and names for the join point.
        reloadLicenseOnMNStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "reloadLicenseOnMN", "org.fenlario.license.ReloadLicenseForAllMNsFlow",
                "java.lang.String:org.fenlario.header.core.WhileCompletion", "mnUuid:whileComp", "", "void"), 954);
    }

}
