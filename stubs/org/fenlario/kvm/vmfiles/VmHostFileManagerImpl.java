// Stand-in for the host's service of the host files of VMs (NvRAM, TPM state), service id secureBoot:
// a backup asks the VM's host agent to copy the VM's host files and records each copy
// (VmHostBackupFileVO); a clone copies the source VM's backups for each clone (leaving out the TPM
// state when it is to be reset); a deletion removes the copy on its host and its record.
package org.fenlario.kvm.vmfiles;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.header.AbstractService;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.additions.VmHostBackupFileDeletionMsg;
import org.fenlario.header.vm.additions.VmHostBackupFileVO;
import org.fenlario.header.vm.additions.VmHostBackupFileVO_;
import org.fenlario.kvm.KVMHostAgent;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileOnHypervisorMsg;
import org.fenlario.kvm.vmfiles.message.BackupVmHostFileReply;
import org.fenlario.kvm.vmfiles.message.CloneVmHostFileMsg;
import org.fenlario.utils.gson.JSONObjectUtil;

public class VmHostFileManagerImpl extends AbstractService {
    public static final String SERVICE_ID = "secureBoot";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private KVMHostAgent agent;

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof BackupVmHostFileOnHypervisorMsg) {
            BackupVmHostFileOnHypervisorMsg bmsg = (BackupVmHostFileOnHypervisorMsg) msg;
            JsonObject cmd = new JsonObject();
            cmd.addProperty("vmUuid", bmsg.getVmInstanceUuid());
            BackupVmHostFileReply reply = new BackupVmHostFileReply();
            reply.setBackupFileUuidList(record(bmsg.getHostUuid(), bmsg.getVmInstanceUuid(), callAgent(bmsg.getHostUuid(), "/vm/hostfile/backup", cmd)));
            bus.reply(msg, reply);
        } else if (msg instanceof CloneVmHostFileMsg) {
            CloneVmHostFileMsg cmsg = (CloneVmHostFileMsg) msg;
            List<VmHostBackupFileVO> files = Q.New(VmHostBackupFileVO.class).eq(VmHostBackupFileVO_.resourceUuid, cmsg.getSrcVmUuid()).list();
            for (String dst : cmsg.getDstVmUuidList()) {
                for (VmHostBackupFileVO f : files) {
                    if (Boolean.TRUE.equals(cmsg.getResetTpm()) && "TpmState".equals(f.getType())) {
                        continue;
                    }
                    JsonObject cmd = new JsonObject();
                    cmd.addProperty("vmUuid", dst);
                    cmd.addProperty("path", f.getPath());
                    record(f.getHostUuid(), dst, callAgent(f.getHostUuid(), "/vm/hostfile/clone", cmd));
                }
            }
            bus.reply(msg, new MessageReply());
        } else if (msg instanceof VmHostBackupFileDeletionMsg) {
            VmHostBackupFileVO f = dbf.findByUuid(((VmHostBackupFileDeletionMsg) msg).getUuid(), VmHostBackupFileVO.class);
            if (f != null) {
                JsonObject cmd = new JsonObject();
                cmd.addProperty("path", f.getPath());
                callAgent(f.getHostUuid(), "/vm/hostfile/delete", cmd);
                dbf.remove(f);
            }
            bus.reply(msg, new MessageReply());
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private JsonObject callAgent(String hostUuid, String path, JsonObject cmd) {
        return JSONObjectUtil.toObject(agent.call(hostUuid, path, cmd.toString()), JsonObject.class);
    }

    /** Each copy the agent made ({type, path}) is recorded as a backup file of the VM on that host. */
    private List<String> record(String hostUuid, String vmUuid, JsonObject rsp) {
        List<String> uuids = new ArrayList<>();
        for (JsonElement e : rsp.getAsJsonArray("backups")) {
            VmHostBackupFileVO vo = new VmHostBackupFileVO();
            vo.setUuid(Platform.getUuid());
            vo.setResourceUuid(vmUuid);
            vo.setHostUuid(hostUuid);
            vo.setType(e.getAsJsonObject().get("type").getAsString());
            vo.setPath(e.getAsJsonObject().get("path").getAsString());
            vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
            vo.setLastOpDate(vo.getCreateDate());
            dbf.persist(vo);
            uuids.add(vo.getUuid());
        }
        return uuids;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
