package standin;

import org.junit.rules.ExternalResource;

import java.io.File;

/**
 * Test support: starts the API stand-in (stubs/standin) on a free port of 127.0.0.1 with the data
 * folder stubs/standin/data, and points the app at it (holyquran.api.url, holyquran.audio.url) for
 * the test. Use as {@code @Rule public ApiStandInRule api = new ApiStandInRule();}; build no
 * Repository before the rule ran (the API client reads the URL when it is first built).
 */
public final class ApiStandInRule extends ExternalResource {

    public QuranApiStandIn server;

    @Override
    protected void before() throws Throwable {
        // Port 0 lets the system pick a free port, so parallel runs do not clash.
        server = QuranApiStandIn.start(new File("stubs/standin/data"), 0);
        // Set before the test body runs, since the API client reads the URL when first built.
        System.setProperty("holyquran.api.url", server.getApiUrl());
        System.setProperty("holyquran.audio.url", server.getAudioUrl());
    }

    @Override
    protected void after() {
        // Cleared so the next test's rule sets the URLs for its own server's port.
        System.clearProperty("holyquran.api.url");
        System.clearProperty("holyquran.audio.url");
        server.stop();
    }
}
