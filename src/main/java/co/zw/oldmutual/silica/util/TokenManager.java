/*
 * Fetches the middleware's API token and keeps it in one static HttpHeaders object that callers
 * read. Each scheduled refreshApiToken posts the configured key and secret to the token URL, then
 * writes content type, api_key and api_token into the shared headers. withAccessToken copies those
 * headers for each investor call.
 */
package co.zw.oldmutual.silica.util;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.payload.middleware.request.api_token.APITokenMidwareRequest;
import co.zw.oldmutual.silica.payload.middleware.response.api_token.APITokenMidwareResponse;

import java.net.URI;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Gets the middleware's API token at start and keeps it fresh. Every middleware call sends these headers.
 */
@Component
public class TokenManager {

    private static final Logger log = LoggerFactory.getLogger(TokenManager.class);

    /**
     * Shared by every caller and rewritten in place by each successful refresh; it stays empty
     * until the first refresh succeeds.
     */
    public static final HttpHeaders headers = new HttpHeaders();

    /** The headers of one middleware call for an investor: these, with that investor's access token. */
    public static HttpHeaders withAccessToken(String accessToken) {
        // A new object, so setting the investor's access_token here leaves the shared headers
        // untouched for other calls.
        HttpHeaders callHeaders = new HttpHeaders();
        callHeaders.addAll(headers);
        callHeaders.set("access_token", accessToken);
        return callHeaders;
    }

    /**
     * 10 * 60 * 1000 = 600000 ms, so Spring starts a refresh every ten minutes, the first as soon
     * as scheduling starts.
     */
    @Scheduled(fixedRate = 10 * 60 * 1000)
    public void refreshApiToken() {
        try {
            RestTemplate restTemplate = new RestTemplate();
            URI apiTokenURI = new URI(ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/security/token");

            APITokenMidwareRequest apiTokenRequest = new APITokenMidwareRequest(ApiConfig.getApiKey(), ApiConfig.get("fnz.api.secret"));
            HttpHeaders requestHeaders = new HttpHeaders();
            requestHeaders.setContentType(MediaType.APPLICATION_JSON);

            ResponseEntity<APITokenMidwareResponse> responseEntity = restTemplate.postForEntity(apiTokenURI, new HttpEntity<>(apiTokenRequest, requestHeaders), APITokenMidwareResponse.class);
            // A null body throws here, before any header is written, so a failed fetch leaves the
            // previous token in place.
            APITokenMidwareResponse apiToken = Objects.requireNonNull(responseEntity.getBody());

            headers.setContentType(MediaType.APPLICATION_JSON);
            headers.set("api_key", apiTokenRequest.getApi_key());
            headers.set("api_token", apiToken.getApi_token());
            log.info("API token refreshed, expires {}", apiToken.getExpiry());
        } catch (Exception e) {
            log.error("Failed to get API token {}", e.getMessage(), e);
        }
    }
}
