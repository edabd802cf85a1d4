/*
 * Stands in for the retrofit-url-manager library (me.jessyan:retrofit-url-manager), which is not
 * served here. Own code, not taken from that library; only the members this app calls:
 * getInstance(), putDomain(name, url) and with(OkHttpClient.Builder).
 *
 * A request that carries the header "Domain-Name: <name>" is sent to the domain stored under
 * <name>: scheme, host and port are taken from it, and its path (if any) is put in front of the
 * request's path. The header itself is removed. A request naming an unknown domain, or naming
 * none, goes out unchanged.
 */
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(route(chain.request()));
        }
    };

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Stores domainUrl (e.g. http://127.0.0.1:18721/) under domainName; a bad URL is an error. */
    public void putDomain(String domainName, String domainUrl) {
        if (domainName == null || domainUrl == null) {
            throw new IllegalArgumentException("domain name and url must not be null");
        }
        HttpUrl url = HttpUrl.parse(domainUrl.trim());
        if (url == null) {
            throw new IllegalArgumentException("not an http(s) url: " + domainUrl);
        }
        domains.put(domainName, url);
    }

    /** Adds the routing interceptor to builder and returns it. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    private Request route(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        Request.Builder next = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        if (domain == null) {
            return next.build();
        }
        String prefix = domain.encodedPath();
        if (prefix.endsWith("/")) {
            prefix = prefix.substring(0, prefix.length() - 1);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .encodedPath(prefix + request.url().encodedPath())
                .build();
        return next.url(url).build();
    }
}
