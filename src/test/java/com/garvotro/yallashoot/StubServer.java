package com.garvotro.yallashoot;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend stand-in (stubs/server/server.py) in a python3 subprocess on a free port of
 * 127.0.0.1, for tests that point the app's main_url at it.
 */
public final class StubServer {

    private static final Pattern READY = Pattern.compile("listening on (http://127\\.0\\.0\\.1:\\d+/)");

    private final Process process;
    private final String url;

    private StubServer(Process process, String url) {
        this.process = process;
        this.url = url;
    }

    /** Starts the server (port 0: it picks a free one) and waits for its "listening" line. */
    public static StubServer start() throws IOException {
        File script = findScript();
        Process process = new ProcessBuilder("python3", script.getPath(), "--port", "0")
                .redirectErrorStream(true)
                .start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder seen = new StringBuilder();
        String line;
        while ((line = out.readLine()) != null) {
            Matcher m = READY.matcher(line);
            if (m.find()) {
                Thread drain = new Thread(() -> {
                    try {
                        while (out.readLine() != null) {
                            // keep the pipe from filling
                        }
                    } catch (IOException ignored) {
                    }
                }, "stub-server-output");
                drain.setDaemon(true);
                drain.start();
                return new StubServer(process, m.group(1));
            }
            seen.append(line).append('\n');
        }
        process.destroy();
        throw new IOException("the stub server stopped before listening:\n" + seen);
    }

    /** stubs/server/server.py, found from the working directory upwards. */
    private static File findScript() throws IOException {
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File script = new File(dir, "stubs/server/server.py");
            if (script.isFile()) {
                return script;
            }
        }
        throw new IOException("stubs/server/server.py not found above " + new File("").getAbsolutePath());
    }

    /** The server's base URL, "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    public void stop() throws InterruptedException {
        process.destroy();
        if (!process.waitFor(5, TimeUnit.SECONDS)) {
            process.destroyForcibly().waitFor();
        }
    }
}
