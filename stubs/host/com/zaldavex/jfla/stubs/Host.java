package com.zaldavex.jfla.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the host the app runs on, for runs and tests under Robolectric. The catalogue
 * server stand-in serves stubs/www/HOST/PATH over HTTP on 127.0.0.1 (a free port), and the app's
 * https requests for songs.example and music.example are routed to it; its URLs stay as written.
 * It also does what a device would: gives the media player stand-in a duration (2:03, prepared in 50 ms), creates Picasso's
 * provider and grants the permissions a user would.
 */
public class Host {
    static final Path WWW = Paths.get("stubs", "www").toAbsolutePath();
    // The port is kept JVM-wide: a URL stream handler factory can be set only once.
    static final String PORT = "jfla.catalogue.port";
    // false: the catalogue hosts can't be reached, as with no network
    public static volatile boolean online = true;

    public static void setUp() throws IOException {
        online = true;
        if (System.getProperty(PORT) == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    Path file = WWW.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                    if (file.startsWith(WWW) && Files.isRegularFile(file)) {
                        byte[] body = Files.readAllBytes(file);
                        exchange.sendResponseHeaders(200, body.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(body);
                        }
                    } else {
                        exchange.sendResponseHeaders(404, -1);
                    }
                    exchange.close();
                }
            });
            server.start();
            System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
            URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
                @Override
                public URLStreamHandler createURLStreamHandler(String protocol) {
                    return "https".equals(protocol) ? new CatalogueHandler() : null;
                }
            });
        }
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo(123_000, 50);
            }
        });
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zaldavex.jfla.com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Lets the app's time pass in steps of 10 ms until done (Volley answers from its own threads),
     * for 5 s at most.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static class CatalogueHandler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL u) throws IOException {
            if (!online || !u.getHost().equals("songs.example") && !u.getHost().equals("music.example")) {
                throw new IOException("no network here for " + u.getHost());
            }
            return new URL("http", "127.0.0.1", Integer.parseInt(System.getProperty(PORT)), "/" + u.getHost() + u.getFile()).openConnection();
        }
    }
}
