/*
 * Internal request that creates a job, sent by handle_aroundBody44 through callSelf.
 * handle(CreateSchedulerJobMsg) picks the factory by type and lets it build the job from this
 * whole message. It then sets the job's name, description, type and target from these fields.
 */
package org.fenlario.scheduler;

import java.util.Map;

import org.fenlario.header.message.NeedReplyMessage;
import org.fenlario.header.scheduler.CreateSchedulerJobDescMsg;

public class CreateSchedulerJobMsg extends NeedReplyMessage implements CreateSchedulerJobDescMsg {
    private String name;
    private String description;
    private String targetResourceUuid;
    private String type;
    /**
     * Passed on untouched: the facade never reads it, and the factory receives the message that
     * carries it.
     */
    private Map<String, String> parameters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public void setTargetResourceUuid(String targetResourceUuid) {
        this.targetResourceUuid = targetResourceUuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
