package com.selvelio.analytics.models.schemas.contexts.montage.meeting.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.montage.meeting.MontageMeetingBase;

import com.google.gson.annotations.SerializedName;

/**
 * Meeting context for schema version 1-0-0. Vendor and name come from MontageMeetingBase, and only
 * the version is set here.
 */
public class MontageMeeting extends MontageMeetingBase {

    /**
     * The version is hyphenated and must match the v1_0_0 package, since getSchemaVersion returns
     * it unchanged.
     */
    private final String schemaVersion = "1-0-0";
    /**
     * id and kind accept any string and stay null until set.
     */
    private String id;
    private String kind;
    @SerializedName("floating_id")
    private boolean floatingId;
    /**
     * The boolean flags default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean moderator;
    private boolean local;
    private boolean lobby;


    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return the kind
     */
    public String getKind() {
        return kind;
    }

    /**
     * @param kind the kind to set
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    /**
     * @return the floatingId
     */
    public boolean isFloatingId() {
        return floatingId;
    }

    /**
     * @param floatingId the floatingId to set
     */
    public void setFloatingId(boolean floatingId) {
        this.floatingId = floatingId;
    }

    /**
     * @return the moderator
     */
    public boolean isModerator() {
        return moderator;
    }

    /**
     * @param moderator the moderator to set
     */
    public void setModerator(boolean moderator) {
        this.moderator = moderator;
    }

    /**
     * @return the local
     */
    public boolean isLocal() {
        return local;
    }

    /**
     * @param local the local to set
     */
    public void setLocal(boolean local) {
        this.local = local;
    }

    /**
     * @return the lobby
     */
    public boolean isLobby() {
        return lobby;
    }

    /**
     * @param lobby the lobby to set
     */
    public void setLobby(boolean lobby) {
        this.lobby = lobby;
    }
}
