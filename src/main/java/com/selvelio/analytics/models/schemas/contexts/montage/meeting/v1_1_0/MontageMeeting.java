package com.selvelio.analytics.models.schemas.contexts.montage.meeting.v1_1_0;

import com.selvelio.analytics.models.schemas.contexts.montage.meeting.MontageMeetingBase;

import com.google.gson.annotations.SerializedName;

/**
 * Version 1-1-0 holds the same fields as 1-0-0 plus receiverFlavour. Both classes share a simple
 * name, so an import must name the package explicitly.
 */
public class MontageMeeting extends MontageMeetingBase {

    /**
     * This must stay "1-1-0" to match the package. Any other value labels these fields with
     * another schema version.
     */
    private final String schemaVersion = "1-1-0";
    /**
     * Meeting ID.
     */
    private String id;
    /**
     * Any string or null is accepted. Nothing here checks it.
     */
    private String kind;
    /**
     * Whether the ID is floating.
     */
    @SerializedName("floating_id")
    private boolean floatingId;
    /**
     * Whether user is currently moderator.
     */
    private boolean moderator;
    /**
     * Whether meeting is local.
     */
    private boolean local;
    /**
     * Whether user is in the lobby.
     */
    private boolean lobby;
    /**
     * This is the only field added in 1-1-0. It has no default, so it stays null until set.
     */
    @SerializedName("receiver_flavour")
    private String receiverFlavour;


    /**
     * This is final, so a subclass cannot report a different version for this field set.
     */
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

    /**
     * @return the receiverFlavour
     */
    public String getReceiverFlavour() {
        return receiverFlavour;
    }

    /**
     * @param receiverFlavour the receiverFlavour to set
     */
    public void setReceiverFlavour(String receiverFlavour) {
        this.receiverFlavour = receiverFlavour;
    }
}
