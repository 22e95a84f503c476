package com.norletor.smartmirrorapp;

import android.content.Context;
import android.util.Log;

import com.selvelio.analytics.models.schemas.contexts.broadcast.stream.v1_0_0.BcastStream;
import com.selvelio.analytics.models.schemas.contexts.common.appinfo.v1_1_0.AppInfo;
import com.selvelio.analytics.models.schemas.contexts.montage.appinfo.v1_0_0.MontageAppInfo;
import com.selvelio.analytics.models.schemas.contexts.montage.meeting.v1_1_0.MontageMeeting;
import com.selvelio.analytics.models.schemas.contexts.montage.settings.v1_0_0.MontageSettings;
import com.selvelio.analytics.models.schemas.contexts.montage.stream.v1_0_0.MontageStream;
import com.selvelio.analytics.models.schemas.contexts.montage.user.v1_0_0.MontageUser;
import com.selvelio.analytics.models.schemas.events.common.action.v1_0_0.ActionEvent;
import com.selvelio.analytics.models.schemas.events.common.counter.v1_0_0.CounterEvent;
import com.selvelio.analytics.models.schemas.events.common.duration.v1_0_0.DurationEvent;
import com.selvelio.analytics.models.schemas.events.support.BaseEvent;

import java.util.ArrayList;

import app.analytics.AnalyticsSetup;
import app.analytics.TrackerConfig;
import language.Language;

/**
 * Caches the user, meeting, stream and broadcast-stream contexts and attaches them to every event
 * sent through dispatchEvent. The app-info and settings contexts are not cached this way; they are
 * pushed to or removed from the tracker when they are set.
 */
public class Analytics {

    public MontageUser user = null;
    public MontageMeeting meeting = null;
    public MontageStream stream = null;
    public MontageAppInfo montageAppInfo = null;
    public MontageSettings settings = null;
    public BcastStream bcastStream = null;
    public AppInfo appInfo = null;
    public Context context = null;


    /**
     * A null context leaves the context field null, and initialize then passes that null into the
     * tracker config.
     */
    public Analytics(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
    }

    /**
     * Attaches the non-null cached contexts in a fixed order: user, meeting, stream, broadcast
     * stream. Exceptions from the tracker are logged and swallowed, so callers never see a
     * failure.
     */
    public final void dispatchEvent(BaseEvent event) {
        try {

            // When nothing is cached, the event is still sent, with an empty context list rather
            // than being dropped.
            if(user == null && meeting == null && stream == null && bcastStream == null) {
                AnalyticsSetup.INSTANCE.trackEvent(event, new ArrayList<>());
                return;
            }

            // For example, if only the user and stream are set, the list is [user, stream].
            ArrayList contexts = new ArrayList<>();
            if (user != null)
                contexts.add(user);

            if (meeting != null)
                contexts.add(meeting);

            if (stream != null)
                contexts.add(stream);

            if (bcastStream != null)
                contexts.add(bcastStream);

            AnalyticsSetup.INSTANCE.trackEvent(event, contexts);
        }
        catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN trackEvent:");
        }
    }

    /**
     * Initialize the analytics tracker and sets the MontageAppInfo context
     *
     * @param type     The MontageAppInfo type
     * @param platform The MontageAppInfo platform
     * @param langId   Language identifier
     */
    public void initialize(
            String endpoint,
            String flavour,
            String type,
            String platform,
            String appId,
            String defaultAppId,
            String langId)
    {
        // The config must be configured before initTracker receives it. Any exception is logged
        // and swallowed. If it happens before the app info is built, montageAppInfo keeps its
        // previous value.
        try {
            Language language = Language.fromCode(langId);
            TrackerConfig trakerConfig = new TrackerConfig();
            trakerConfig.setFlavour(flavour);
            trakerConfig.setContext(context);
            trakerConfig.setAppId(appId);
            trakerConfig.setEndpoint(endpoint);
            trakerConfig.setDefaultAppId(defaultAppId);
            trakerConfig.setLanguage(language);
            trakerConfig.configure();

            AnalyticsSetup.INSTANCE.initTracker(trakerConfig);

            // A new instance replaces any earlier one on every call. Only type and platform are
            // set here.
            montageAppInfo = new MontageAppInfo();
            montageAppInfo.setType(type);
            montageAppInfo.setPlatform(platform);
            AnalyticsSetup.INSTANCE.track(montageAppInfo);

        }
        catch (Exception e) {
            Log.e("Analytics", "Exception trying to initialize Android DN Analytics:");
        }

    }

    /**
     * inout true tracks the context and false removes it. A new AppInfo is built in both cases, so
     * removal passes an instance built from these arguments, not the one tracked earlier. The
     * revision is always "0".
     */
    public void setAppInfoCtx(String flavour, String version, String langId, boolean inout) {
        try {
            appInfo = new AppInfo();

            appInfo.setFlavour(flavour);
            appInfo.setVersion(version);
            appInfo.setRevision("0");

            Language language = Language.fromCode(langId);
            appInfo.setLang(language);

            if (inout)
                AnalyticsSetup.INSTANCE.track(appInfo);
            else
                AnalyticsSetup.INSTANCE.removeContext(appInfo);
        } catch (Exception e) {
            Log.e("Analytics", "[Analytics] Exception trying to add or replace a AppInfo:");
        }
    }

    /**
     * Adds or replaces (inout true) or removes (inout false) an instance of the
     * ctxMontageSettings object in the context list.
     */
    public void setSettingsCtx(
            boolean sessionUnlimitedConns,
            boolean sessionModeratorMode,
            boolean sessionExtendedGrid,
            boolean sessionFloatingId,
            boolean sessionWhiteboard,
            boolean displayBcastToPpants,
            boolean displayBcastToDisplays,
            boolean displayRemoteControl,
            int netDiscoverDisplay,
            boolean netAirplay,
            boolean netGooglecast,
            boolean netMiracast,
            boolean netCloudConns,
            boolean secLocalConnsOnly,
            boolean secLockSettings,
            boolean inout)
    {
        try {
            // The settings field is replaced even when inout is false and the context is being
            // removed.
            settings = new MontageSettings();

            // 0 maps to ON and 1 to ON_FOR_TEACHERS. Every other value falls back to OFF,
            // including negatives; for example, 2 gives OFF.
            MontageSettings.NetDiscoverDisplayEnum discoverDisplayEnum = MontageSettings.NetDiscoverDisplayEnum.OFF;
            if (netDiscoverDisplay == 0)
                discoverDisplayEnum = MontageSettings.NetDiscoverDisplayEnum.ON;
            else if (netDiscoverDisplay == 1)
                discoverDisplayEnum = MontageSettings.NetDiscoverDisplayEnum.ON_FOR_TEACHERS;

            settings.setSessionUnlimitedConns(sessionUnlimitedConns);
            settings.setSessionModeratorMode(sessionModeratorMode);
            settings.setSessionExtendedGrid(sessionExtendedGrid);
            settings.setSessionFloatingId(sessionFloatingId);
            settings.setSessionWhiteboard(sessionWhiteboard);
            settings.setDisplayBcastToPpants(displayBcastToPpants);
            settings.setDisplayBcastToDisplays(displayBcastToDisplays);
            settings.setDisplayRemoteControl(displayRemoteControl);
            settings.setNetDiscoverDisplay(discoverDisplayEnum);
            settings.setNetAirplay(netAirplay);
            settings.setNetGooglecast(netGooglecast);
            settings.setNetMiracast(netMiracast);
            settings.setNetCloudConns(netCloudConns);
            settings.setSecLocalConnsOnly(secLocalConnsOnly);
            settings.setSecLockSettings(secLockSettings);

            if (inout)
                AnalyticsSetup.INSTANCE.track(settings);
            else
                AnalyticsSetup.INSTANCE.removeContext(settings);
        } catch (Exception e) {
            Log.e("Analytics", "[Analytics] Exception trying to add or replace a ctxMontageSettings:");
        }
    }

    /**
     * Tracks a new Action Event.
     *
     * @param name The event name.
     */
    public void trackActionEvent(String name) {
        // Going through dispatchEvent means the cached contexts are attached.
        dispatchEvent(new ActionEvent(name));
    }

    /**
     * Stores a MontageUser in cache with the given id.
     *
     * @param id The user identifier
     */
    public void trackUser(String id) {
        try {
            // The existing instance is reused and only its id changes. A later dispatch picks up
            // the new id.
            if (user == null)
                user = new MontageUser();
            user.setId(id);
        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN trackUser:");
        }
    }

    /**
     * Set a new MontageMeeting in cache. See {@link MontageMeeting} for more
     * information about the arguments.
     *
     * @param id         The current meeting unique identifier.
     * @param kind       The meeting media kind.
     * @param lobby      The meeting lobby flag.
     * @param local      The meeting local flag.
     * @param moderator  The meeting moderator flag.
     * @param floatingId The meeting floating id flag.
     */
    public void trackMeeting(String id, String kind, boolean lobby, boolean local, boolean moderator, boolean floatingId) {
        try {
            // The cached meeting is reused and every field is overwritten on each call.
            if (meeting == null)
                meeting = new MontageMeeting();
            meeting.setId(id);
            meeting.setLobby(lobby);
            meeting.setLocal(local);
            meeting.setModerator(moderator);
            meeting.setKind(kind);
            meeting.setFloatingId(floatingId);
        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN trackMeeting:");
        }
    }

    /**
     * Sets a new Meeting Stream object in cache, see
     * {@link MontageStream} for more information.
     *
     * @param id          The stream unique identifier
     * @param quality     The stream quality
     * @param protocol    The stream protocol
     * @param audio       true if audio is enabled
     * @param extraFps    true if extra FPS is enabled
     * @param backControl true if back control is enabled
     */
    public void trackStream(String id, String quality, String protocol, boolean audio, boolean extraFps, boolean backControl, boolean muteOnSharing)
    {
        try {
            // The cached stream is reused and all of its fields are overwritten, including
            // muteOnSharing.
            if (stream == null)
                stream = new MontageStream();
            stream.setId(id);
            stream.setQuality(quality);
            stream.setProtocol(protocol);
            stream.setAudio(audio);
            stream.setExtraFps(extraFps);
            stream.setBackControl(backControl);
            stream.setMuteOnSharing(muteOnSharing);

        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN trackStream:");
        }
    }

    /**
     * Sets a new MontageBcastStream in cache, see
     * {@link BcastStream} for a detailed explanation of the arguments.
     *
     * @param kind The type of stream to be shown to broadcast to participants.
     */
    public void trackBCastToPartipantsStream(String id, String kind) {
        try {
            // The cached broadcast stream is reused, and both id and kind are overwritten.
            if (bcastStream == null)
                bcastStream = new BcastStream();
            bcastStream.setId(id);
            bcastStream.setKind(kind);
        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN trackBCastToPartipantsStream:");
        }
    }

    /**
     * Tracks a new Duration Event
     *
     * @param name  The event unique identifier
     * @param value The event duration
     */
    public void trackDurationEvent(String name, int value) {
        // The supplied value fills the third constructor argument. The second and fourth arguments
        // are always 0.
        dispatchEvent(new DurationEvent(name, 0, value, 0));
    }

    /**
     * Tracks a new Counter Event
     *
     * @param name  The event unique identifier
     * @param value The numeric value for count
     */
    public void trackCounterEvent(String name, int value) {
        dispatchEvent(new CounterEvent(name, value));
    }

    /**
     * Remove a MontageUser from cache
     */
    public void untrackUser() {
        try {
            // Clearing the field only drops the user from later events. Events already dispatched
            // keep it.
            user = null;
        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN untrackuser");
        }
    }

    /**
     * Remove a MontageStream from cache.
     */
    public void untrackStream() {
        try {
            stream = null;
        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN untrackStream:");
        }
    }

    /**
     * Remove a MontageMeeting from cache.
     */
    public void untrackMeeting() {
        try {
            meeting = null;
        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN untrackMeeting:");
        }
    }

    /**
     * Remove a MontageBcastStream to participants from cache.
     */
    public void untrackBCastToPartipantsStream() {
        try {
            bcastStream = null;
        } catch (Exception e) {
            Log.e("Analytics", "Exception trying to set DN untrackBCastToPartipantsStream:");
        }
    }
}
