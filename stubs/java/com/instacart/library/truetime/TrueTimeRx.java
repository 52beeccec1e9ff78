// Replacement for Instacart's TrueTime (TrueTimeRx): a small NTP time sync through Apache
// commons-net's NTPUDPClient. initializeRx asks one NTP host (retrying up to the retry count),
// keeps the offset between the server's clock and the device's (also in SharedPreferences when a
// cache is given) and emits the server's time; now() is device time plus that offset.
// The host asked is the system property "truetime.ntp.host" (host or host:port) when it is set,
// so that no run contacts the host the app names; else the host given.
package com.instacart.library.truetime;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import org.apache.commons.net.DatagramSocketFactory;
import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.time.Duration;
import java.util.Date;

import io.reactivex.Single;

public class TrueTimeRx {
    private static final String TAG = "TrueTime";
    private static final String PREFS = "com.instacart.library.truetime.shared_preferences";
    private static final String KEY_OFFSET = "com.instacart.library.truetime.cached_offset";
    private static final String KEY_UPTIME = "com.instacart.library.truetime.cached_device_uptime";
    private static final int NTP_PORT = 123;
    private static final TrueTimeRx INSTANCE = new TrueTimeRx();

    private int connectionTimeoutMs = 30_000;
    private int retryCount = 50;
    private boolean loggingEnabled;
    private SharedPreferences cache;
    private Long offsetMs;

    private TrueTimeRx() {
    }

    public static TrueTimeRx build() {
        return INSTANCE;
    }

    public synchronized TrueTimeRx withConnectionTimeout(int timeoutInMillis) {
        connectionTimeoutMs = timeoutInMillis;
        return this;
    }

    public synchronized TrueTimeRx withRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public synchronized TrueTimeRx withSharedPreferencesCache(Context context) {
        cache = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return this;
    }

    public synchronized TrueTimeRx withLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
        return this;
    }

    /** Syncs with the NTP host once subscribed; emits the server's time. */
    public Single<Date> initializeRx(String ntpHost) {
        int retries;
        synchronized (this) {
            retries = retryCount;
        }
        return Single.fromCallable(() -> sync(ntpHost)).retry(Math.max(0, retries));
    }

    /** Device time plus the offset found by the last sync (or kept in the cache since boot). */
    public static Date now() {
        Long offset = INSTANCE.offset();
        if (offset == null) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(System.currentTimeMillis() + offset);
    }

    public static boolean isInitialized() {
        return INSTANCE.offset() != null;
    }

    private synchronized Long offset() {
        if (offsetMs == null && cache != null && cache.contains(KEY_OFFSET)
                // a cached offset holds only until the device reboots
                && SystemClock.elapsedRealtime() >= cache.getLong(KEY_UPTIME, Long.MAX_VALUE)) {
            offsetMs = cache.getLong(KEY_OFFSET, 0L);
        }
        return offsetMs;
    }

    private Date sync(String ntpHost) throws IOException {
        String target = System.getProperty("truetime.ntp.host");
        if (target == null || target.isEmpty()) {
            target = ntpHost;
        }
        String host = target;
        int port = NTP_PORT;
        int colon = target.lastIndexOf(':');
        if (colon > 0 && target.indexOf(':') == colon) {
            host = target.substring(0, colon);
            port = Integer.parseInt(target.substring(colon + 1));
        }
        int timeout;
        synchronized (this) {
            timeout = connectionTimeoutMs;
        }
        log("Asking " + host + ":" + port + " for the time");
        InetAddress address = InetAddress.getByName(host);
        NTPUDPClient client = new NTPUDPClient();
        // A socket connected to the server, so that a refused port fails at once instead of
        // waiting for the timeout.
        client.setDatagramSocketFactory(new ConnectedSocketFactory(address, port));
        client.setDefaultTimeout(Duration.ofMillis(timeout));
        TimeInfo info;
        try {
            client.open();
            info = client.getTime(address, port);
        } catch (IOException e) {
            log("Time sync with " + host + " failed: " + e);
            throw e;
        } finally {
            client.close();
        }
        NtpV3Packet reply = info.getMessage();
        if (reply.getLeapIndicator() == NtpV3Packet.LI_ALARM_CONDITION
                || reply.getStratum() < 1 || reply.getStratum() > 15) {
            throw new IOException("NTP server " + host + " is not synchronised (stratum "
                    + reply.getStratum() + ", leap indicator " + reply.getLeapIndicator() + ")");
        }
        info.computeDetails();
        Long offset = info.getOffset();
        if (offset == null) {
            throw new IOException("NTP reply from " + host + " has no usable timestamps");
        }
        synchronized (this) {
            offsetMs = offset;
            if (cache != null) {
                cache.edit()
                        .putLong(KEY_OFFSET, offset)
                        .putLong(KEY_UPTIME, SystemClock.elapsedRealtime())
                        .apply();
            }
        }
        log("Synced with " + host + ", offset " + offset + " ms");
        return new Date(System.currentTimeMillis() + offset);
    }

    private void log(String message) {
        boolean enabled;
        synchronized (this) {
            enabled = loggingEnabled;
        }
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    private static final class ConnectedSocketFactory implements DatagramSocketFactory {
        private final InetAddress address;
        private final int port;

        ConnectedSocketFactory(InetAddress address, int port) {
            this.address = address;
            this.port = port;
        }

        @Override
        public DatagramSocket createDatagramSocket() throws SocketException {
            return connect(new DatagramSocket());
        }

        @Override
        public DatagramSocket createDatagramSocket(int localPort) throws SocketException {
            return connect(new DatagramSocket(localPort));
        }

        @Override
        public DatagramSocket createDatagramSocket(int localPort, InetAddress localAddress)
                throws SocketException {
            return connect(new DatagramSocket(localPort, localAddress));
        }

        private DatagramSocket connect(DatagramSocket socket) {
            socket.connect(address, port);
            return socket;
        }
    }
}
