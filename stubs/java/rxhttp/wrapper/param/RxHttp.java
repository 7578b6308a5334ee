/*
 * Stand-in for RxHttp, which no registry here serves: a GET request whose parameters go into the
 * query string, sent with OkHttp on the io scheduler when the Observable is subscribed to.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;
import okio.Sink;

public class RxHttp {
    private static final OkHttpClient client = new OkHttpClient();
    private final HttpUrl.Builder url;

    RxHttp(String url) {
        this.url = HttpUrl.get(url).newBuilder();
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public RxHttp add(String key, Object value) {
        url.addQueryParameter(key, String.valueOf(value));
        return this;
    }

    /** Emits the response body parsed from JSON into type. */
    public <T> Observable<T> asClass(Class<T> type) {
        return call(body -> new Gson().fromJson(body.charStream(), type));
    }

    /** Saves the response body to destPath and emits that path. */
    public Observable<String> asDownload(String destPath) {
        return call(body -> {
            try (Sink sink = Okio.sink(new File(destPath))) {
                body.source().readAll(sink);
            }
            return destPath;
        });
    }

    private interface BodyParser<T> {
        T parse(ResponseBody body) throws Exception;
    }

    private <T> Observable<T> call(BodyParser<T> parser) {
        return Observable.fromCallable(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url.build()).build()).execute()) {
                if (!response.isSuccessful()) {
                    // A failed status arrives here as a plain IOException, whereas RxHttp throws
                    // its own HttpStatusCodeException carrying the response.
                    throw new IOException("HTTP " + response.code());
                }
                return parser.parse(response.body());
            }
        }).subscribeOn(Schedulers.io());
    }
}
