package rxhttp.wrapper.param;

/** Stand-in for RxHttp's request without a body (GET); see RxHttp. */
public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super(url);
    }
}
