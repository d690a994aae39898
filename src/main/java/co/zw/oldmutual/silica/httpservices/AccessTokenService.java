/*
 * Requests an access token for one investor from the API's credentials endpoint with an HTTP PUT.
 * getToken combines configured key and secret, fixed credential codes and the api_token held in
 * the shared TokenManager.headers, so those headers must be filled before the call. Failures
 * during the request give an empty Optional; only a malformed URL escapes as an exception.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.constants.CredentialsEnum;
import co.zw.oldmutual.silica.middleware.requests.accesstoken.AccessTokenRequest;
import co.zw.oldmutual.silica.middleware.requests.accesstoken.Credential;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.util.TokenManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class AccessTokenService {
    private static final Logger log = LoggerFactory.getLogger(AccessTokenService.class);

    @Value("${fnz.api.url}")
    private String baseUrl;

    @Value("${fnz.api.key}")
    private String apiKey;

    @Value("${fnz.api.secret}")
    private String apiSecret;

    public Optional<AccessTokenResponse> getToken(Integer investorNumber) throws URISyntaxException, IOException {
        RestTemplate restTemplate = new RestTemplate();

        String accessTokenBaseURL = ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/security/token/credentials";
        // Built outside the try, so a malformed base URL throws URISyntaxException to the caller
        // instead of giving an empty result.
        URI accessTokenResponseURI = new URI(accessTokenBaseURL);

        try {
            // The request carries exactly one credential: fixed role, client and system codes plus
            // the given investor number.
            Credential credential = new Credential(CredentialsEnum.ROLE_CODE.getValue(), CredentialsEnum.CLIENT_CODE.getValue(),CredentialsEnum.ROLE_NAME.getValue(), CredentialsEnum.SYSTEM_NAME.getValue(), investorNumber);

            ArrayList<Credential> credentials = new ArrayList<>();
            credentials.add(credential);

            // The first "api_token" header value is copied into the body; if that header is
            // absent, requireNonNull throws and the catch below returns empty.
            AccessTokenRequest accessTokenRequest = new AccessTokenRequest(ApiConfig.get("fnz.api.key"), ApiConfig.get("fnz.api.secret"), Objects.requireNonNull(TokenManager.headers.get("api_token")).get(0), credentials);
            HttpEntity<AccessTokenRequest> request = new HttpEntity<>(accessTokenRequest, TokenManager.headers);
        
            log.info("Requesting access token for investor number {}, URL: {}", investorNumber, accessTokenResponseURI);
            // With RestTemplate's default error handler, a 4xx or 5xx status throws and ends up in
            // the catch.
            ResponseEntity<AccessTokenResponse> responseEntity = restTemplate.exchange(accessTokenResponseURI, HttpMethod.PUT, request, AccessTokenResponse.class);
            log.info("Access token response received with status: {}", responseEntity.getStatusCode());

            // A response with no body gives an empty Optional even on success.
            return Optional.ofNullable(responseEntity.getBody());

        } catch (Exception e) {
            log.error("Failed to get access token {}", e.getMessage(), e);
            return Optional.empty();
        }
    }
}
