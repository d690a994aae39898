/*
 * Reads the source-of-funds lookup list from the service at fnz.api.url. The account model only
 * supplies the entity number for the access token, and the lookup URL has no account-specific part
 * or query. The token is put in the headers by TokenManager and a GET with no body is sent. The
 * reply comes back as FundSourcesMidwareResponse, or empty if there is no token or any error
 * occurs.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.fundsources.FundSourcesMidwareResponse;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.util.TokenManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class ViewSourcesOfFundsService {
    private static final Logger log = LoggerFactory.getLogger(ViewSourcesOfFundsService.class);
    public Optional<FundSourcesMidwareResponse> getFundSources(InternalSilicaAccountModel internalSilicaAccountModel) throws URISyntaxException, IOException {
        RestTemplate restTemplate = new RestTemplate();
        AccessTokenService accessTokenService = new AccessTokenService();
        HttpEntity<FundSourcesMidwareResponse> request;
        // A non-numeric entity number throws NumberFormatException here, before the try, so it
        // reaches the caller.
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer
                .parseInt(internalSilicaAccountModel.getEntityNo()));
        if (accessTokenResponse.isPresent()) {
            HttpHeaders headers = TokenManager.withAccessToken(
                    accessTokenResponse.get().getCredentials().get(0).getAccess_token());
            String fundSourcesBaseURL = ApiConfig.getBaseUrl("fnz.api.url")  + "/openapi/silicav2/lookup/sourceoffunds";
            URI fundSourcesURI = new URI(fundSourcesBaseURL);
            try {
                request = new HttpEntity<>(null, headers);
                ResponseEntity<FundSourcesMidwareResponse> responseEntity = restTemplate.exchange(
                        fundSourcesURI, HttpMethod.GET, request, FundSourcesMidwareResponse.class);
                // A missing body gives an empty Optional rather than an exception.
                return Optional.ofNullable(responseEntity.getBody());
            } catch (Exception e) {
               // The exception is only logged, so the caller sees the same empty result as for a
               // failed token request.
               log.error("Error occurred while fetching fund sources from middleware: {}", e.getMessage(), e);
            }
        } else {
            log.error("Failed to authorize ViewSourcesOfFundsService");
        }
        return Optional.empty();
    }
}
