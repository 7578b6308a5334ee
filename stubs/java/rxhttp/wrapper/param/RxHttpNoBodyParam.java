/* Stand-in for RxHttp's request without a body (GET); see RxHttp. */
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super(url);
    }
}
