// Stand-in for the net library's HTTP logging interceptor (obfuscated f.j.d.c.a.b, not served):
// hands each call on to okhttp's logging-interceptor, writing its lines to the java.util.logging
// logger named by the tag, at the level set with g().
package f.j.d.c.a;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class b implements Interceptor {

    /** How much of each call is printed (only BODY is served). */
    public enum a { BODY }

    private final Logger logger;
    private volatile Level colorLevel = Level.INFO;
    private final HttpLoggingInterceptor delegate;

    public b(String tag) {
        logger = Logger.getLogger(tag);
        delegate = new HttpLoggingInterceptor(message -> logger.log(colorLevel, message));
    }

    /** The print level. */
    public void h(a level) {
        delegate.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name()));
    }

    /** The java.util.logging level the lines are written at. */
    public void g(Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
