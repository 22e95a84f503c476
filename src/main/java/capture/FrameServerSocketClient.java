package capture;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Connects to a frame server at "host:port" and, on its own thread, hands the socket's input stream
 * to the listener each time data waits in it, until stopped or the stream ends or fails.
 */
public class FrameServerSocketClient {
    public interface SocketListener {
        void onSocketData(InputStream inputStream);
    }

    private final String address;
    private final SocketListener listener;
    private volatile boolean running;
    private volatile Socket socket;

    public FrameServerSocketClient(String address, SocketListener listener) {
        this.address = address;
        this.listener = listener;
    }

    public void start() {
        running = true;
        new Thread(this::run, "FrameServerSocketClient " + address).start();
    }

    private void run() {
        int colon = address.lastIndexOf(':');
        try (Socket connected = new Socket(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)))) {
            socket = connected;
            InputStream inputStream = new BufferedInputStream(connected.getInputStream());
            while (running) {
                // Blocks until data waits (then available() counts it) or the stream ends.
                inputStream.mark(1);
                if (inputStream.read() < 0) {
                    break;
                }
                inputStream.reset();
                listener.onSocketData(inputStream);
            }
        } catch (IOException | RuntimeException e) {
            // A stream that fails, or a listener that throws, stops the reading.
            Log.w("FrameServerSocketClient", "Stream from " + address + " ended: " + e);
        }
    }

    /** Stops reading; closing the socket wakes a read that is waiting for data. */
    public void stop() {
        running = false;
        Socket connected = socket;
        if (connected != null) {
            try {
                connected.close();
            } catch (IOException ignored) {
            }
        }
    }
}
