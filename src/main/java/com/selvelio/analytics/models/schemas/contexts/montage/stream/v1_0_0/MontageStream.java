package com.selvelio.analytics.models.schemas.contexts.montage.stream.v1_0_0;

import com.selvelio.analytics.models.schemas.contexts.montage.stream.MontageStreamBase;

import com.google.gson.annotations.SerializedName;

/**
 * Montage stream schema.
 */
public class MontageStream extends MontageStreamBase {

    /**
     * The version is hyphenated to match the v1_0_0 package. getSchemaVersion is final, so
     * subclasses keep this value.
     */
    private final String schemaVersion = "1-0-0";
    /**
     * id stays null until set, and no format is checked.
     */
    private String id;
    /* Protocol type used for stream */
    private String protocol;
    /**
     * Like protocol, any string or null is accepted, and no set of allowed values is enforced
     * here.
     */
    private String quality;
    @SerializedName("mute_on_sharing")
    private boolean muteOnSharing;
    @SerializedName("extra_fps")
    private boolean extraFps;
    @SerializedName("back_control")
    private boolean backControl;
    /**
     * All four flags default to false, so an unset flag reads the same as an explicit false.
     */
    private boolean audio;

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
     * @return the protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * @param protocol the protocol to set
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * @return the quality
     */
    public String getQuality() {
        return quality;
    }

    /**
     * @param quality the quality to set
     */
    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * @return the muteOnSharing
     */
    public boolean isMuteOnSharing() {
        return muteOnSharing;
    }

    /**
     * @param muteOnSharing the muteOnSharing to set
     */
    public void setMuteOnSharing(boolean muteOnSharing) {
        this.muteOnSharing = muteOnSharing;
    }

    /**
     * @return the extraFps
     */
    public boolean isExtraFps() {
        return extraFps;
    }

    /**
     * @param extraFps the extraFps to set
     */
    public void setExtraFps(boolean extraFps) {
        this.extraFps = extraFps;
    }

    /**
     * @return the backControl
     */
    public boolean isBackControl() {
        return backControl;
    }

    /**
     * @param backControl the backControl to set
     */
    public void setBackControl(boolean backControl) {
        this.backControl = backControl;
    }

    /**
     * @return the audio
     */
    public boolean isAudio() {
        return audio;
    }

    /**
     * @param audio the audio to set
     */
    public void setAudio(boolean audio) {
        this.audio = audio;
    }
}
