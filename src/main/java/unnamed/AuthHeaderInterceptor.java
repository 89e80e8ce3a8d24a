/*
 * Retrofit request interceptor that adds an Authenticate header, carrying the token given at
 * construction, to every request it intercepts.
 */
package unnamed;

import retrofit.RequestInterceptor;

public final class AuthHeaderInterceptor implements RequestInterceptor {

    final String token;

    public AuthHeaderInterceptor(String token) {
        this.token = token;
    }

    @Override
    public void intercept(RequestFacade requestFacade) {
        requestFacade.addHeader("Authenticate", this.token);
    }
}
