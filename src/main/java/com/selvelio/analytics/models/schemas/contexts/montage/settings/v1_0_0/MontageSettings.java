package com.selvelio.analytics.models.schemas.contexts.montage.settings.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.montage.settings.MontageSettingsBase;

import com.google.gson.annotations.SerializedName;

/**
 * Montage settings schema.
 */
public class MontageSettings extends MontageSettingsBase {

    /**
     * The version is hyphenated to match the v1_0_0 package. Every flag below defaults to false
     * until set.
     */
    private final String schemaVersion = "1-0-0";
    /* Network */

    @SerializedName("net_cloud_conns")
    private boolean netCloudConns;
    @SerializedName("net_airplay")
    private boolean netAirplay;
    @SerializedName("net_discover_display")
    private boolean netDiscoverDisplay;
    /**
     * This flag has no setter of its own. Only setNetDiscoverDisplay changes it, always together
     * with netDiscoverDisplay.
     */
    @SerializedName("net_discover_display_for_teachers")
    private boolean netDiscoverDisplayForTeachers;
    @SerializedName("net_miracast")
    private boolean netMiracast;
    @SerializedName("net_googlecast")
    private boolean netGooglecast;

    /**
     * Each of the remaining flags is read and written on its own, with no link between them.
     */
    @SerializedName("display_bcast_to_displays")
    private boolean displayBcastToDisplays;

    @SerializedName("display_bcast_to_ppants")
    private boolean displayBcastToPpants;

    @SerializedName("display_remote_control")
    private boolean displayRemoteControl;

    @SerializedName("session_extended_grid")
    private boolean sessionExtendedGrid;

    @SerializedName("session_floating_id")
    private boolean sessionFloatingId;

    @SerializedName("session_moderator_mode")
    private boolean sessionModeratorMode;

    @SerializedName("session_unlimited_conns")
    private boolean sessionUnlimitedConns;

    @SerializedName("session_whiteboard")
    private boolean sessionWhiteboard;

    @SerializedName("sec_lock_settings")
    private boolean secLockSettings;

    @SerializedName("sec_local_conns_only")
    private boolean secLocalConnsOnly;


    /**
     * This is final, so a subclass cannot relabel these fields with another version.
     */
    @Override
    public final String getSchemaVersion() {
        return schemaVersion;
    }

    /**
     * @return the netCloudConns
     */
    public boolean isNetCloudConns() {
        return netCloudConns;
    }

    /**
     * @param netCloudConns the netCloudConns to set
     */
    public void setNetCloudConns(boolean netCloudConns) {
        this.netCloudConns = netCloudConns;
    }

    /**
     * @return the netAirplay
     */
    public boolean isNetAirplay() {
        return netAirplay;
    }

    /**
     * @param netAirplay the netAirplay to set
     */
    public void setNetAirplay(boolean netAirplay) {
        this.netAirplay = netAirplay;
    }

    /**
     * @return the netDiscoverDisplay
     */
    public boolean isNetDiscoverDisplay() {
        // This returns false both when discovery is off and when it is on for teachers only. Check
        // isNetDiscoverDisplayForTeachers to tell the two apart.
        return netDiscoverDisplay;
    }

    /**
     * @param state the display discovery mode to set
     */
    public void setNetDiscoverDisplay(NetDiscoverDisplayEnum state) {
        // The two discovery flags are written as a pair so that at most one is true. ON sets only
        // netDiscoverDisplay, ON_FOR_TEACHERS sets only the teachers flag, and OFF clears both. A
        // null state throws NullPointerException at the switch. A new enum constant without a case
        // leaves both flags as they were.
        switch (state) {
            case ON:
                netDiscoverDisplay = true;
                netDiscoverDisplayForTeachers = false;
                break;
            case ON_FOR_TEACHERS:
                netDiscoverDisplay = false;
                netDiscoverDisplayForTeachers = true;
                break;
            case OFF:
                netDiscoverDisplay = false;
                netDiscoverDisplayForTeachers = false;
                break;
        }
    }

    /**
     * @return the netDiscoverDisplayForTeachers
     */
    public boolean isNetDiscoverDisplayForTeachers() {
        // This is true only after setNetDiscoverDisplay(ON_FOR_TEACHERS). Calling it with ON or
        // OFF clears it again.
        return netDiscoverDisplayForTeachers;
    }

    /**
     * @return the netMiracast
     */
    public boolean isNetMiracast() {
        return netMiracast;
    }

    /**
     * @param netMiracast the netMiracast to set
     */
    public void setNetMiracast(boolean netMiracast) {
        this.netMiracast = netMiracast;
    }

    /**
     * @return the netGooglecast
     */
    public boolean isNetGooglecast() {
        return netGooglecast;
    }

    /**
     * @param netGooglecast the netGooglecast to set
     */
    public void setNetGooglecast(boolean netGooglecast) {
        this.netGooglecast = netGooglecast;
    }

    /**
     * @return the displayBcastToDisplays
     */
    public boolean isDisplayBcastToDisplays() {
        return displayBcastToDisplays;
    }

    /**
     * @param displayBcastToDisplays the displayBcastToDisplays to set
     */
    public void setDisplayBcastToDisplays(boolean displayBcastToDisplays) {
        this.displayBcastToDisplays = displayBcastToDisplays;
    }

    /**
     * @return the displayBcastToPpants
     */
    public boolean isDisplayBcastToPpants() {
        return displayBcastToPpants;
    }

    /**
     * @param displayBcastToPpants the displayBcastToPpants to set
     */
    public void setDisplayBcastToPpants(boolean displayBcastToPpants) {
        this.displayBcastToPpants = displayBcastToPpants;
    }

    /**
     * @return the displayRemoteControl
     */
    public boolean isDisplayRemoteControl() {
        return displayRemoteControl;
    }

    /**
     * @param displayRemoteControl the displayRemoteControl to set
     */
    public void setDisplayRemoteControl(boolean displayRemoteControl) {
        this.displayRemoteControl = displayRemoteControl;
    }

    /**
     * @return the sessionExtendedGrid
     */
    public boolean isSessionExtendedGrid() {
        return sessionExtendedGrid;
    }

    /**
     * @param sessionExtendedGrid the sessionExtendedGrid to set
     */
    public void setSessionExtendedGrid(boolean sessionExtendedGrid) {
        this.sessionExtendedGrid = sessionExtendedGrid;
    }

    /**
     * @return the sessionFloatingId
     */
    public boolean isSessionFloatingId() {
        return sessionFloatingId;
    }

    /**
     * @param sessionFloatingId the sessionFloatingId to set
     */
    public void setSessionFloatingId(boolean sessionFloatingId) {
        this.sessionFloatingId = sessionFloatingId;
    }

    /**
     * @return the sessionModeratorMode
     */
    public boolean isSessionModeratorMode() {
        return sessionModeratorMode;
    }

    /**
     * @param sessionModeratorMode the sessionModeratorMode to set
     */
    public void setSessionModeratorMode(boolean sessionModeratorMode) {
        this.sessionModeratorMode = sessionModeratorMode;
    }

    /**
     * @return the sessionUnlimitedConns
     */
    public boolean isSessionUnlimitedConns() {
        return sessionUnlimitedConns;
    }

    /**
     * @param sessionUnlimitedConns the sessionUnlimitedConns to set
     */
    public void setSessionUnlimitedConns(boolean sessionUnlimitedConns) {
        this.sessionUnlimitedConns = sessionUnlimitedConns;
    }

    /**
     * @return the sessionWhiteboard
     */
    public boolean isSessionWhiteboard() {
        return sessionWhiteboard;
    }

    /**
     * @param sessionWhiteboard the sessionWhiteboard to set
     */
    public void setSessionWhiteboard(boolean sessionWhiteboard) {
        this.sessionWhiteboard = sessionWhiteboard;
    }

    /**
     * @return the secLockSettings
     */
    public boolean isSecLockSettings() {
        return secLockSettings;
    }

    /**
     * @param secLockSettings the secLockSettings to set
     */
    public void setSecLockSettings(boolean secLockSettings) {
        this.secLockSettings = secLockSettings;
    }

    /**
     * @return the secLocalConnsOnly
     */
    public boolean isSecLocalConnsOnly() {
        return secLocalConnsOnly;
    }

    /**
     * @param secLocalConnsOnly the secLocalConnsOnly to set
     */
    public void setSecLocalConnsOnly(boolean secLocalConnsOnly) {
        this.secLocalConnsOnly = secLocalConnsOnly;
    }


    /**
     * These three states map onto two booleans. The pair with both flags true cannot be produced
     * through setNetDiscoverDisplay.
     */
    public enum NetDiscoverDisplayEnum {
        ON,
        ON_FOR_TEACHERS,
        OFF
    }
}
