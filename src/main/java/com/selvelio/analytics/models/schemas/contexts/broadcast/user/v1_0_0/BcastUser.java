/*
 * Version 1-0-0 of the user context: a mutable, Gson-annotated bean for a user's id, plan type,
 * quality, fps, users capacity and sync flag, with vendor and name inherited from BcastUserBase.
 */
package com.selvelio.analytics.models.schemas.contexts.broadcast.user.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.broadcast.user.BcastUserBase;

import com.google.gson.annotations.SerializedName;

public class BcastUser extends BcastUserBase {
    private final String schemaVersion = "1-0-0";
    private String id;
    /**
     * Only these three fields carry a snake_case string in SerializedName; id, quality and fps have none.
     */
    @SerializedName("sync_with_google")
    private boolean syncWithGoogle;
    /**
     * Gson writes and reads this field under the key plan_type rather than the field name.
     */
    @SerializedName("plan_type")
    private String planType;
    /**
     * Without SerializedName, Gson's default naming uses the field name itself as the key.
     */
    private String quality;
    /**
     * Primitive fields stay 0, or false for syncWithGoogle, when they are never set.
     */
    private int fps;
    @SerializedName("users_capacity")
    private int usersCapacity;

    public BcastUser() {
        super();
    }

    @Override
    public final String getVersion() {
        return schemaVersion;
    }

    public int getFps() {
        return fps;
    }

    public String getId() {
        return id;
    }

    public String getPlanType() {
        return planType;
    }

    public String getQuality() {
        return quality;
    }

    public int getUsersCapacity() {
        return usersCapacity;
    }

    public boolean isSyncWithGoogle() {
        return syncWithGoogle;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSyncWithGoogle(boolean syncWithGoogle) {
        this.syncWithGoogle = syncWithGoogle;
    }

    public void setUsersCapacity(int usersCapacity) {
        this.usersCapacity = usersCapacity;
    }
}
