/*
 * Guards API messages by first rejecting any session that is not an admin account and then, for
 * create-host-config requests only, validating and normalising the request before it passes on.
 * validate checks the chassis and its existing config against the database and fills in defaults
 * on the message itself. It then parses the JSON strings under the "nicCfgs" and "bondings" keys
 * of cfgItems into struct lists. validateNicCfgs and validateBondings each check their own list,
 * and both send every IP block through validateNicCfg. validateNicCfgsAndBondings runs last, once
 * both lists are fully built, to catch conflicts between them.
 */
package org.fenlario.baremetal.host;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.baremetal.utils.BaremetalUtils;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.ApiMessageInterceptor;
import org.fenlario.header.baremetal.host.APICreateBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.BaremetalHostCfgVO;
import org.fenlario.header.baremetal.host.BaremetalHostCfgVO_;
import org.fenlario.header.baremetal.host.bonding.BaremetalHostBondingStruct;
import org.fenlario.header.baremetal.host.bonding.BaremetalHostBondingVO;
import org.fenlario.header.baremetal.host.bonding.BaremetalHostBondingVO_;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgStruct;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgVO;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgVO_;
import org.fenlario.header.baremetal.power.BaremetalChassisVO;
import org.fenlario.header.baremetal.power.BaremetalChassisVO_;
import org.fenlario.header.message.APIMessage;
import org.fenlario.identity.AccountManager;

import static org.fenlario.core.Platform.argerr;

public class BaremetalHostApiInterceptor implements ApiMessageInterceptor {

    @Autowired
    protected DatabaseFacade dbf;

    @Autowired
    protected AccountManager acmgr;

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // The admin check runs before any type-specific validation, so every message reaching this
        // interceptor is admin-only, not just create-host-config.
        if (!acmgr.isAdmin(msg.getSession())) {
            throw new ApiMessageInterceptionException(argerr("%s can only be called by admin account", msg.getClass().getSimpleName()));
        }

        if (msg instanceof APICreateBaremetalHostCfgMsg) {
            validate((APICreateBaremetalHostCfgMsg) msg);
        }

        return msg;
    }

    /**
     * Shared by NIC and bonding entries; null and "" both count as absent for the IP/netmask
     * pairing rule, while the format checks below test only for null.
     */
    private void validateNicCfg(String ip, String netmask, String gateway, String dns) {
        Boolean ip_empty = false;
        Boolean nm_empty = false;
        if(ip == null || ip.equals("")) {
            ip_empty = true;
        }

        if(netmask == null || netmask.equals("")) {
            nm_empty = true;
        }

        if ((ip_empty && nm_empty) || (!ip_empty && !nm_empty)) {
            // both empty or both set
        } else {
            throw new ApiMessageInterceptionException(argerr("IP/Netmask should be all empty or all exists."));
        }

        if (ip != null) {
            if (!BaremetalUtils.isValidIpAddress(ip)) {
                throw new ApiMessageInterceptionException(argerr("Ip address %s is not valid.", ip));
            }

            // A host IP may not reuse any chassis's stored IPMI address, not only that of the
            // chassis being configured.
            BaremetalChassisVO chassis = Q.New(BaremetalChassisVO.class).eq(BaremetalChassisVO_.ipmiAddress, ip).find();
            if (chassis != null) {
                throw new ApiMessageInterceptionException(argerr("Ip address %s is same as IPMI address of chassis %s.", ip, chassis.getUuid()));
            }
        }

        if (netmask != null && !BaremetalUtils.isValidNetmask(netmask)) {
            throw new ApiMessageInterceptionException(argerr("Netmask %s is not valid.", netmask));
        }
        if (gateway != null && !BaremetalUtils.isValidIpAddress(gateway)) {
            throw new ApiMessageInterceptionException(argerr("Gateway %s is not valid.", gateway));
        }
        if (dns != null && !BaremetalUtils.isValidIpAddress(dns)) {
            throw new ApiMessageInterceptionException(argerr("Name Server %s is not valid.", dns));
        }

        // Runs only when a gateway is given, and uses the ip and netmask already checked in this
        // same call.
        if (gateway != null && !BaremetalUtils.isBelongToSameSubnet(ip, gateway, netmask)) {
            throw new ApiMessageInterceptionException(argerr("IP address %s and Gateway %s do not belong to one subnet!", ip, gateway));
        }
    }

    /**
     * Each entry needs a well-formed MAC that is unique within the request and absent from stored
     * NIC configs. Its IP, if set, must be unique within the request and absent from both stored
     * NIC configs and stored bondings.
     */
    private void validateNicCfgs(List<BaremetalHostNicCfgStruct> nicCfgs) {
        int pxeCount = 0;
        Set<String> macs = new HashSet<String>();
        Set<String> ips = new HashSet<String>();
        for (BaremetalHostNicCfgStruct nicCfg : nicCfgs) {
            if(nicCfg.getMac() == null) {
                throw new ApiMessageInterceptionException(argerr("Mac cannot be empty."));
            }

            if (!BaremetalUtils.isValidMacAddress(nicCfg.getMac())) {
                throw new ApiMessageInterceptionException(argerr("Mac address %s is not valid. It should be like 11:11:11:11:11:11", nicCfg.getMac()));
            }

            // MACs are compared as exact strings, so the same address written in different letter
            // case is not treated as a duplicate here.
            if (macs.contains(nicCfg.getMac())) {
                throw new ApiMessageInterceptionException(argerr("Same MACs exist in nicCfgs"));
            } else {
                macs.add(nicCfg.getMac());
            }

            if (nicCfg.getIp() != null && ips.contains(nicCfg.getIp())) {
                throw new ApiMessageInterceptionException(argerr("Same IPs exist in nicCfgs"));
            }
            // Null IPs also go into the set, but the null guard above skips the lookup for them,
            // so any number of IP-less NICs are allowed.
            ips.add(nicCfg.getIp());

            boolean macExists = Q.New(BaremetalHostNicCfgVO.class).eq(BaremetalHostNicCfgVO_.mac, nicCfg.getMac()).isExists();
            if (macExists) {
                throw new ApiMessageInterceptionException(argerr("MAC %s has been taken, please choose another one.", nicCfg.getMac()));
            }

            if (nicCfg.getIp() != null) {
                boolean ipExists = Q.New(BaremetalHostNicCfgVO.class).eq(BaremetalHostNicCfgVO_.ip, nicCfg.getIp()).isExists()
                                 || Q.New(BaremetalHostBondingVO.class).eq(BaremetalHostBondingVO_.ip, nicCfg.getIp()).isExists();
                if (ipExists) {
                    throw new ApiMessageInterceptionException(argerr("IP %s has been taken, please choose another one.", nicCfg.getIp()));
                }
            }

            validateNicCfg(nicCfg.getIp(), nicCfg.getNetmask(), nicCfg.getGateway(), nicCfg.getDns());

            // A null pxe flag counts as false.
            if (nicCfg.getPxe() != null && nicCfg.getPxe()) {
                pxeCount++;
            }
        }

        // Exactly one PXE NIC is required. For example, flags true, null and false give a count of
        // 1 and pass; two trues fail; an empty nicCfgs list gives 0 and fails.
        if (pxeCount != 1) {
            throw new ApiMessageInterceptionException(argerr("There must be one and only one pxe=true."));
        }
    }

    /**
     * Names must be non-empty, at most 255 characters and unique. Slaves must be non-empty, and
     * each slave may appear in only one bonding of the request. Mode must be one of "0" to "6".
     * The IP must be unique within the request and unused by stored NICs or bondings.
     */
    private void validateBondings(List<BaremetalHostBondingStruct> bondings) {
        Set<String> names = new HashSet<String>();
        Set<String> slaves = new HashSet<String>();
        Set<String> ips = new HashSet<String>();

        for (BaremetalHostBondingStruct bonding : bondings) {
            String name = bonding.getName();
            if (name == null || name.equals("")) {
                throw new ApiMessageInterceptionException(argerr("Bonding name cannot be empty."));
            }

            if (name.length() > 255) {
                throw new ApiMessageInterceptionException(argerr("Bonding name %s is too long ( > 255 ).", name));
            }

            if (names.contains(name)) {
                throw new ApiMessageInterceptionException(argerr("Same name exist in bondings"));
            } else {
                names.add(name);
            }

            String slaveStr = bonding.getSlaves();
            if (slaveStr == null || slaveStr.equals("")) {
                throw new ApiMessageInterceptionException(argerr("Bonding slaves is empty."));
            }

            // Slaves are split on commas without trimming, so "eth0,eth1" yields two slaves, while
            // "eth0, eth1" yields "eth0" and " eth1".
            for (String slave : slaveStr.split(",")) {
                if (slaves.contains(slave)) {
                    throw new ApiMessageInterceptionException(argerr("Same slave (%s) exist in bondings", slave));
                } else {
                    slaves.add(slave);
                }
            }

            String mode = bonding.getMode();
            if (mode == null || mode.equals("")) {
                throw new ApiMessageInterceptionException(argerr("Bonding mode is empty."));
            } else if (!(mode.equals("0") || mode.equals("1") || mode.equals("2") || mode.equals("3") || mode.equals("4") || mode.equals("5") || mode.equals("6"))) {
                throw new ApiMessageInterceptionException(argerr("Bonding mode %s is not valid [0 ~ 6].", mode));
            }

            String ip = bonding.getIp();
            if (ip != null) {
                if (ips.contains(ip)) {
                    throw new ApiMessageInterceptionException(argerr("Same ip (%s) exist in bondings", ip));
                }

                boolean ipExists = Q.New(BaremetalHostNicCfgVO.class).eq(BaremetalHostNicCfgVO_.ip, ip).isExists()
                                 || Q.New(BaremetalHostBondingVO.class).eq(BaremetalHostBondingVO_.ip, ip).isExists();
                if (ipExists) {
                    throw new ApiMessageInterceptionException(argerr("IP %s has been taken, please choose another one.", ip));
                }
                ips.add(ip);
            }

            // Bonding entries get the same IP/netmask/gateway/DNS checks as NICs but no MAC
            // checks.
            validateNicCfg(bonding.getIp(), bonding.getNetmask(), bonding.getGateway(), bonding.getDns());
        }
    }

    private void validateNicCfgsAndBondings(List<BaremetalHostNicCfgStruct> nicCfgs, List<BaremetalHostBondingStruct> bondings) {
        Set<String> nics = new HashSet<String>();
        Set<String> ips = new HashSet<String>();

        for(BaremetalHostNicCfgStruct nicCfg : nicCfgs) {
            if (nicCfg.getIp() == null || nicCfg.getIp().equals("")) {
                continue;
            }
            nics.add(nicCfg.getMac());
            ips.add(nicCfg.getIp());
        }

        for(BaremetalHostBondingStruct bonding : bondings) {
            // getSlaves is never null here, because bondings is filled only in the branch that
            // immediately runs validateBondings, and that method throws on null or empty slaves.
            for (String slave : bonding.getSlaves().split(",")) {
                if (nics.contains(slave)) {
                    throw new ApiMessageInterceptionException(argerr("NIC %s has been configured in nicCfgs, it cannot be bonding slave.", slave));
                }
            }

            String ip = bonding.getIp();
            if (ip == null || ip.equals("")) {
                continue;
            }

            if (ips.contains(ip)) {
                throw new ApiMessageInterceptionException(argerr("Same IP %s exists in both nicCfgs and bondings.", ip));
            }
        }
    }

    /**
     * Checks run in order: the chassis must exist, it must have no host config yet, flags are
     * defaulted, then the NIC and bonding lists are parsed and checked. The first failure throws
     * and stops the rest.
     */
    private void validate(APICreateBaremetalHostCfgMsg msg) {
        String chassisUuid = msg.getChassisUuid();

        BaremetalChassisVO bmc = dbf.findByUuid(chassisUuid, BaremetalChassisVO.class);
        if (bmc == null) {
            throw new ApiMessageInterceptionException(argerr("Baremetal Chassis uuid %s does not exist.", chassisUuid));
        }

        BaremetalHostCfgVO vo = Q.New(BaremetalHostCfgVO.class).eq(BaremetalHostCfgVO_.chassisUuid, chassisUuid).find();
        if (vo != null) {
            throw new ApiMessageInterceptionException(argerr("Baremetal HostCfg with chassis uuid %s already exists.", chassisUuid));
        }

        // Both flags are rewritten on the message itself, and intercept returns that same object.
        // A missing value becomes "true" and "TRUE" becomes "true".
        if (msg.getVnc() == null) {
            msg.setVnc("true");
        } else {
            msg.setVnc(msg.getVnc().toLowerCase());
        }

        if (msg.getUnattended() == null) {
            msg.setUnattended("true");
        } else {
            msg.setUnattended(msg.getUnattended().toLowerCase());
        }

        // nicCfgs is mandatory while bondings is optional; with no bondings key that list stays
        // empty and the cross-check loop over bondings does nothing.
        if (!msg.getCfgItems().containsKey("nicCfgs")) {
            throw new ApiMessageInterceptionException(argerr("nicCfgs is missing."));
        }

        List<BaremetalHostNicCfgStruct> nicCfgs = new ArrayList<BaremetalHostNicCfgStruct>();
        List<BaremetalHostBondingStruct> bondings = new ArrayList<BaremetalHostBondingStruct>();
        // The map's iteration order does not matter, because each branch validates only its own
        // list and the cross-list check waits until the loop ends.
        for (Map.Entry<String, List<String>> entry : msg.getCfgItems().entrySet()) {
            if (entry.getKey().equals("nicCfgs")) {
                Gson gson = new Gson();
                for (String json : entry.getValue()) {
                    nicCfgs.add(gson.fromJson(json, BaremetalHostNicCfgStruct.class));
                }

                validateNicCfgs(nicCfgs);
            }
            if (entry.getKey().equals("bondings")) {
                Gson gson = new Gson();
                for (String bonding : entry.getValue()) {
                    bondings.add(gson.fromJson(bonding, BaremetalHostBondingStruct.class));
                }

                validateBondings(bondings);
            }
        }

        validateNicCfgsAndBondings(nicCfgs, bondings);
    }
}
