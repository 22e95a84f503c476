/*
 * Acts as a WebRTC video capturer that captures nothing in-process: it binds to
 * ScreenCaptureService, talks to it through Messenger messages, and receives video frames and raw
 * audio bytes over socket clients whose addresses the service sends back. initialize binds and
 * waits up to two seconds for the binder. startCapture marks the capturer started and sends a
 * request. IncomingHandler reacts to each service reply by either opening a
 * FrameServerSocketClient or asking the service to start recording with the stored settings. Video
 * socket data becomes VideoFrames for the CapturerObserver, and audio bytes go to an
 * AudioCaptureListener. isStarted gates both the handler and the socket callbacks; dispose tears
 * down the thread, binding and sockets.
 */
package org.webrtc;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.selvelio.dnrtc.ProtoVideoFrame;
import com.selvelio.dnrtc.ProtoVideoFrameUtils;
import com.selvelio.dnrtc.ScreenCaptureService;
import com.google.protobuf.ByteString;
import com.google.protobuf.Internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import capture.AudioCaptureListener;
import capture.FrameServerSocketClient;

public class DNMultiScreenCapturerAndroid implements VideoCapturer {
    private static final int DISPLAY_FLAGS = 3;
    private static final java.lang.String TAG = "DNScreenCapturerAndroid";
    private static final int VIRTUAL_DISPLAY_DPI = 400;
    /**
     * Sleep length when the audio stream has no bytes ready, so the socket callback does not spin.
     */
    private final int AUDIO_AVAILABILITY_TIMEOUT_MS = 100;
    /**
     * Upper bound, in milliseconds, on how long initialize blocks waiting for onServiceConnected.
     */
    private final int SERVICE_BIND_READY_MAX_TIMEOUT = 2000;
    private int channelCount;
    private org.webrtc.CapturerObserver capturerObserver;
    private java.lang.String capturerId;
    private int fps;
    private android.os.HandlerThread handlerThread;
    private int height;
    private boolean isDisposed;
    /**
     * Volatile because it is read on the handler thread and in socket listener callbacks without
     * holding the capturer's lock.
     */
    private volatile boolean isStarted = false;
    private final android.content.Intent mediaProjectionPermissionResultData;
    /**
     * Set as replyTo on every outgoing message, so the service's answers reach IncomingHandler on
     * handlerThread.
     */
    private android.os.Messenger mMessenger;
    /**
     * Starts with zero permits. onServiceConnected releases one, and so does dispose, which lets a
     * waiting initialize return.
     */
    private final java.util.concurrent.Semaphore semaphoreServiceBind;
    /**
     * Null until the binder arrives and again after disconnection. Most senders skip or fail while
     * it is null.
     */
    private android.os.Messenger serviceMessenger;
    private int width;
    private int sampleRate;
    private AudioCaptureListener audioCaptureListener;
    private FrameServerSocketClient videoFrameServerSocketClient;
    private  FrameServerSocketClient audioFrameServerSocketClient;
    private Context context;
    private ServiceConnection serviceConnection;

    /**
     * Each instance gets a fresh random capturerId. The semaphore starts empty, so initialize
     * waits until a release occurs.
     */
    public DNMultiScreenCapturerAndroid(android.content.Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        this.capturerId = UUID.randomUUID().toString();
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.semaphoreServiceBind = new java.util.concurrent.Semaphore(0);
    }

    /**
     * Called first by most public methods, so any use after dispose throws.
     */
    private void checkNotDisposed() {
        if (this.isDisposed) {
            throw new RuntimeException("capturer is disposed.");
        }
    }

    /**
     * Sends the sampleRate and channelCount stored by startAudioCapture. It does nothing while
     * unbound.
     */
    private void startAudioRecording() {
        if (this.serviceMessenger == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = 7;
        Bundle bundle = new Bundle();
        bundle.putInt("sampleRate", this.sampleRate);
        bundle.putInt("channelCount", this.channelCount);
        message.setData(bundle);
        message.replyTo = this.mMessenger;

        try {
            this.serviceMessenger.send(message);
        } catch (RemoteException e) {
            Log.e(TAG, "Cannot start the audio recording", e);
        }
    }

    /**
     * Carries the projection permission intent plus the width, height and fps stored by
     * startCapture or changeCaptureFormat; the DPI is always the fixed constant.
     */
    private void startScreenRecording() {
        Message message = Message.obtain();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putParcelable("screenPermissionIntent", this.mediaProjectionPermissionResultData);
        bundle.putInt("width", this.width);
        bundle.putInt("height", this.height);
        bundle.putInt("displayDpi", VIRTUAL_DISPLAY_DPI);
        bundle.putInt("fps", this.fps);
        message.setData(bundle);
        message.replyTo = this.mMessenger;

        try {
            this.serviceMessenger.send(message);
        } catch (RemoteException e) {
            Log.e(TAG, "Cannot start the screen recording", e);
        }

    }

    /**
     * The size and fps are stored for a later startScreenRecording and sent once the service is
     * bound; a failed send is thrown unchecked.
     */
    @Override
    public synchronized void changeCaptureFormat(int width, int height, int fps) {
        this.checkNotDisposed();
        this.width = width;
        this.height = height;
        this.fps = fps;
        Message message = Message.obtain();
        message.what = 5;
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        bundle.putInt("fps", fps);
        bundle.putInt("displayDpi", VIRTUAL_DISPLAY_DPI);
        message.setData(bundle);
        message.replyTo = this.mMessenger;

        try {
            // While unbound nothing is sent, but the new values are already stored for a later
            // startScreenRecording.
            if (this.serviceMessenger != null) {
                this.serviceMessenger.send(message);
            }
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Releasing the semaphore wakes an initialize call still waiting for the bind. The service is
     * unbound and the socket clients are stopped.
     */
    @Override
    public synchronized void dispose() {
        this.isDisposed = true;
        if (this.handlerThread != null) {
            // Quitting the looper discards replies still queued for IncomingHandler.
            this.handlerThread.quit();
            this.handlerThread = null;
        }

        if (this.semaphoreServiceBind != null) {
            this.semaphoreServiceBind.release();
        }

        if (this.serviceConnection != null) {
            this.context.unbindService(this.serviceConnection);
            this.serviceConnection = null;
        }
        if (videoFrameServerSocketClient != null) {
            videoFrameServerSocketClient.stop();
            videoFrameServerSocketClient = null;
        }
        if (audioFrameServerSocketClient != null) {
            audioFrameServerSocketClient.stop();
            audioFrameServerSocketClient = null;
        }
    }

    /**
     * Polls rather than blocks: it reads everything available in one call, or sleeps 100 ms and
     * returns when nothing is ready. On an IOException, the audio client is stopped and cleared
     * under the capturer's lock so this does not race with dispose or stopAudioCapture.
     */
    public void handleAudioInputStream(InputStream inputStream) {
        try {
            int available = inputStream.available();
            if (available <= 0) {
                // waiting on buffer for 100 ms
                Thread.sleep(AUDIO_AVAILABILITY_TIMEOUT_MS);
                return;
            }

            byte[] buffer = new byte[available];
            int read = inputStream.read(buffer);

            if (read == -1) {
                return;
            }

            if (this.audioCaptureListener != null) {
                this.audioCaptureListener.onAudioData(buffer);
            }
        } catch (IOException e) {
            System.out.println("DNScreenCapturerAndroid handleAudioInputStream() exception: " + e.toString());
            synchronized (this) {
                if (audioFrameServerSocketClient != null) {
                    audioFrameServerSocketClient.stop();
                    audioFrameServerSocketClient = null;
                }
            }
        } catch (InterruptedException e) {
            // An interrupted sleep surfaces as an unchecked exception to the socket listener's
            // caller.
            throw new RuntimeException(e);
        }
    }


    /**
     * Each call reads one length-delimited ProtoVideoFrame. An empty payload uses
     * Internal.EMPTY_BYTE_ARRAY instead of a new array.
     */
    public void handleVideoInputStream(InputStream inputStream) {
        try {
            ProtoVideoFrame frame = ProtoVideoFrame.parseDelimitedFrom(inputStream);
            // parseDelimitedFrom returns null at a clean end of stream; throwing EOFException
            // sends that case through the same catch that stops the video client.
            if (frame == null) {
                throw new java.io.EOFException("end of the video stream");
            }

            ByteString data = frame.getData();
            int size = data.size();
            byte[] bytes = Internal.EMPTY_BYTE_ARRAY;
            if (size == 0) {
                bytes = Internal.EMPTY_BYTE_ARRAY;
            } else {
                byte[] copy = new byte[size];
                data.copyTo(copy, 0);
                bytes = copy;
            }

            // The frame is built from the copied payload plus the width, height, rotation and
            // timestamp carried in the message.
            VideoFrame videoFrame = ProtoVideoFrameUtils.createVideoFrameFromBytes(
                    bytes,
                    frame.getWidth(),
                    frame.getHeight(),
                    frame.getRotation(),
                    frame.getTimestamp()
            );
            if (capturerObserver != null) {
                capturerObserver.onFrameCaptured(videoFrame);
            }
        } catch (IOException e) {
            e.toString();
            synchronized (this) {
                if (videoFrameServerSocketClient != null) {
                    videoFrameServerSocketClient.stop();
                    videoFrameServerSocketClient = null;
                }
            }
        }
    }


    @Override
    public synchronized void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.checkNotDisposed();
        if (capturerObserver == null) {
            throw new RuntimeException("capturerObserver not set.");
        } else {
            this.capturerObserver = capturerObserver;
            this.handlerThread = new HandlerThread("ScreenCaptureHandlerThread");
            this.handlerThread.start();
            this.mMessenger = new android.os.Messenger(new IncomingHandler(this.handlerThread.getLooper()));
            this.context = context;
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // Assigned before the release, so a waiter woken by the semaphore already sees
                    // the messenger.
                    serviceMessenger = new android.os.Messenger(binder);
                    if (semaphoreServiceBind != null) {
                        semaphoreServiceBind.release();
                    }

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    serviceMessenger = null;
                }
            };
            context.bindService(new android.content.Intent(context, ScreenCaptureService.class), connection, Context.BIND_AUTO_CREATE);
            this.serviceConnection = connection;

            // Wait until the service is bound, or the timeout passes
            if (this.serviceMessenger == null && this.semaphoreServiceBind != null) {
                try {
                    this.semaphoreServiceBind.tryAcquire(SERVICE_BIND_READY_MAX_TIMEOUT, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public boolean isScreencast() {
        return true;
    }

    /**
     * Returns -1 before the service is bound or when the request cannot be sent, else 0.
     */
    public int startAudioCapture(AudioCaptureListener listener, int sampleRate, int channelCount) {
        if (this.serviceMessenger == null) {
            return -1;
        } else {
            this.checkNotDisposed();
            // The listener and format are kept for the service's reply, which either opens the
            // audio socket or triggers startAudioRecording with these values.
            audioCaptureListener = listener;
            this.sampleRate = sampleRate;
            this.channelCount = channelCount;

            Message message = Message.obtain();
            message.what = 6;
            message.replyTo = this.mMessenger;

            try {
                this.serviceMessenger.send(message);
            } catch (RemoteException exception) {
                return -1;
            }
            return 0;
        }
    }

    @Override
    public synchronized void startCapture(int width, int height, int fps) {
        this.checkNotDisposed();
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.isStarted = true;
        Message message = Message.obtain();
        message.what = 2;
        message.replyTo = this.mMessenger;

        try {
            if (this.serviceMessenger != null) {
                this.serviceMessenger.send(message);
            }
        } catch (RemoteException e) {
            this.isStarted = false;
            throw new RuntimeException(e);
        }

    }

    /**
     * Not synchronized, and it stops only the audio socket; the listener and audio format are
     * kept.
     */
    public void stopAudioCapture() {
        this.checkNotDisposed();
        if (audioFrameServerSocketClient != null) {
            audioFrameServerSocketClient.stop();
            audioFrameServerSocketClient = null;
        }
    }

    @Override
    public synchronized void stopCapture() {
        this.isStarted = false;
        this.checkNotDisposed();
        if (videoFrameServerSocketClient != null) {
            videoFrameServerSocketClient.stop();
            videoFrameServerSocketClient = null;
        }
        if (this.capturerObserver != null) {
            this.capturerObserver.onCapturerStopped();
        }

    }

    /**
     * Runs on handlerThread. Every reply is dropped while isStarted is false.
     */
    public class IncomingHandler extends Handler {
        public IncomingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            if (!isStarted) {
                Log.w(TAG, "Message received while stopped!!");
                super.handleMessage(message);
                return;
            }
            switch (message.what) {
                // If the service reports it is recording, a video socket is opened to the address
                // it supplied; otherwise the service is asked to start screen recording. The null
                // check prevents a repeated reply from opening a second client.
                case 3:
                    if (message.getData().getBoolean("isRecording")) {
                        if (videoFrameServerSocketClient == null) {
                            String videoFrameServer = message.getData().getString("videoFrameServer");
                            videoFrameServerSocketClient = new FrameServerSocketClient(videoFrameServer,
                                    new FrameServerSocketClient.SocketListener() {
                                        @Override
                                        public void onSocketData(InputStream inputStream) {
                                            // Checked on every data callback, because capture may
                                            // stop while the socket stays open.
                                            if (isStarted) {
                                                handleVideoInputStream(inputStream);
                                            }
                                        }
                                    }
                            );
                            videoFrameServerSocketClient.start();
                        }
                    } else {
                        startScreenRecording();
                    }
                    break;
                // Same pattern for audio: open the audio socket once if recording is reported,
                // else request audio recording with the stored format.
                case 8:
                    if (message.getData().getBoolean("isAudioRecording")) {
                        if (audioFrameServerSocketClient == null) {
                            String audioFrameServer = message.getData().getString("audioFrameServer");
                            audioFrameServerSocketClient = new FrameServerSocketClient(audioFrameServer,
                                new FrameServerSocketClient.SocketListener() {
                                    @Override
                                    public void onSocketData(InputStream inputStream) {
                                        if (isStarted) {
                                            handleAudioInputStream(inputStream);
                                        }
                                    }
                                }
                            );
                            audioFrameServerSocketClient.start();
                        }
                    } else {
                        startAudioRecording();
                    }
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }
    }

}
