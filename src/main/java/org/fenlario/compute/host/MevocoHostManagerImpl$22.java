/*
 * Builds the cluster reply after every host's network-facts reply has been collected. It walks the
 * sent messages in order, looks up each reply in the shared map, and counts how many hosts report
 * each NIC name and each bond name. An entry joins the result when its count reaches the number of
 * hosts. The first failed reply is sent back as the error, and the rest are skipped. Otherwise
 * NICs that are bond slaves are dropped, both lists are sorted by name, and both are paged with
 * the same start and limit.
 */
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.APIGetClusterHostNetworkFactsMsg;
import org.fenlario.header.host.APIGetClusterHostNetworkFactsReply;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.GetHostNetworkFactsReply;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;

class MevocoHostManagerImpl$22 extends WhileDoneCompletion {
    final MevocoHostManagerImpl impl;
    private final List gmsgs;
    private final Map replies;
    private final APIGetClusterHostNetworkFactsMsg msg;

    MevocoHostManagerImpl$22(MevocoHostManagerImpl impl, AsyncBackup backup, AsyncBackup[] backups, List gmsgs, Map replies, APIGetClusterHostNetworkFactsMsg msg) {
        super(backup, backups);
        this.impl = impl;
        this.gmsgs = gmsgs;
        this.replies = replies;
        this.msg = msg;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void done(final ErrorCodeList errorCodeList) {
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        final Object[] args = new Object[]{this, errorCodeList};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$7$dc7c6882(this, new MevocoHostManagerImpl$22$AjcClosure1(args));
    }

    static final void done_aroundBody0(MevocoHostManagerImpl$22 completion, ErrorCodeList errorCodeList) {
        Map nicMap = new HashMap();
        Map bondMap = new HashMap();
        List<HostNetworkInterfaceInventory> nicList = new ArrayList();
        List<HostNetworkBondingInventory> bondList = new ArrayList();

        APIGetClusterHostNetworkFactsReply reply = new APIGetClusterHostNetworkFactsReply();
        List list = completion.gmsgs;
        Map map = completion.replies;
        APIGetClusterHostNetworkFactsMsg apiMsg = completion.msg;
        // keep only nics and bonds that every host in the cluster reports
        list.forEach((Consumer<GetHostNetworkFactsMsg>) gmsg -> {
            // forEach cannot break, so after an error each remaining message returns at once.
            if (reply.getError() != null) {
                return;
            }
            GetHostNetworkFactsReply rsp = (GetHostNetworkFactsReply) ((MessageReply) map.get(gmsg.getId()))
                    .castReply();
            if (!rsp.isSuccess()) {
                reply.setError(rsp.getError());
                // The error reply is sent from inside the loop; the check after the loop stops a
                // second reply.
                completion.impl.bus.reply(apiMsg, reply);
            } else {
                rsp.getNics().forEach((HostNetworkInterfaceInventory nic) -> {
                    if (nicMap.containsKey(nic.getInterfaceName())) {
                        int num = (int) nicMap.get(nic.getInterfaceName());
                        // Counts names, not hosts, so a name listed twice by one host counts
                        // twice. With 3 hosts that all list eth0, the counts go 1, 2, then num is
                        // 2 and 2+1 == 3, so the third host's inventory object is the one added.
                        if (num + 1 == list.size()) {
                            nicList.add(nic);
                        }
                        nicMap.put(nic.getInterfaceName(), num + 1);
                    } else {
                        nicMap.put(nic.getInterfaceName(), 1);
                        // The first sighting never compares against the host count, so with a
                        // single host each name is added here.
                        if (list.size() == 1) {
                            nicList.add(nic);
                        }
                    }
                });
                rsp.getBondings().forEach((HostNetworkBondingInventory bond) -> {
                    if (bondMap.containsKey(bond.getBondingName())) {
                        int num = (int) bondMap.get(bond.getBondingName());
                        if (num + 1 == list.size()) {
                            bondList.add(bond);
                        }
                        bondMap.put(bond.getBondingName(), num + 1);
                    } else {
                        bondMap.put(bond.getBondingName(), 1);
                        if (list.size() == 1) {
                            bondList.add(bond);
                        }
                    }
                });
            }
        });

        if (reply.getError() != null) {
            return;
        }

        // nics enslaved to a bond are reported through the bond only
        bondList.forEach((HostNetworkBondingInventory bond) -> {
            bond.getSlaves().forEach((HostNetworkInterfaceInventory slave) -> {
                // Matching is by interface name, so a slave removes every NIC entry with that
                // name.
                nicList.removeIf((HostNetworkInterfaceInventory nic) -> nic.getInterfaceName().equals(slave.getInterfaceName()));
            });
        });

        // Sorting before paging gives the same order, and so the same page, on repeated calls.
        nicList.sort(Comparator.comparing(HostNetworkInterfaceInventory::getInterfaceName));
        bondList.sort(Comparator.comparing(HostNetworkBondingInventory::getBondingName));

        int limit = completion.msg.getLimit();
        int start = completion.msg.getStart();
        // The same start and limit apply to each list on its own. With 4 NICs, start 2 and limit
        // 3, nicLimit = min(4, 5) = 4 and subList(2, 4) returns 2 NICs; with start 5, the start >=
        // size branch returns an empty list.
        int bondLimit = Math.min(bondList.size(), start + limit);
        int nicLimit = Math.min(nicList.size(), start + limit);
        if (start >= nicList.size()) {
            reply.setNics(new ArrayList());
        } else {
            reply.setNics(nicList.subList(start, nicLimit));
        }

        if (start >= bondList.size()) {
            reply.setBondings(new ArrayList());
        } else {
            reply.setBondings(bondList.subList(start, bondLimit));
        }

        completion.impl.bus.reply(completion.msg, reply);
    }
}
