package com.selvelio.dnrtc;

/**
 * Manager class for overriding maximum framerate
 */
public class FramerateManager {
    /**
     * Single frame-rate cap of 30 fps, shared by both encoder factories.
     */
    private static final int MAX_FRAMERATE = 30;

    public FramerateManager() {

    }

    public static int getMaxFramerate(){

        return MAX_FRAMERATE;
    }

}
