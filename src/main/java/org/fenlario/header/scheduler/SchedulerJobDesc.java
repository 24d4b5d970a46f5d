package org.fenlario.header.scheduler;

/**
 * What a scheduler job is: its name, type and target resource; a job's data is this object as JSON.
 */
public class SchedulerJobDesc {
    protected String name;
    protected String description;
    protected String jobType;
    protected String targetResourceUuid;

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

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getTargetResourceUuid() {
        return targetResourceUuid;
    }

    public void setTargetResourceUuid(String targetResourceUuid) {
        this.targetResourceUuid = targetResourceUuid;
    }
}
