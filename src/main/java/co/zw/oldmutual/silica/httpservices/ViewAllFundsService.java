/*
 * Fetches the fund lookup list for one account group from the API whose base URL is configured
 * under fnz.api.url. An access token is requested for the account's entity number and placed in
 * the headers by TokenManager. A GET with no body is then sent, and the reply is mapped to
 * FundsMidwareResponse. A missing token, or any error during the exchange, gives an empty
 * Optional.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.funds.FundsMidwareResponse;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.util.TokenManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Optional;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class ViewAllFundsService {
    public Optional<FundsMidwareResponse> getAllFunds(String accountGroupId, InternalSilicaAccountModel internalSilicaAccountModel) throws URISyntaxException, IOException {
    	RestTemplate restTemplate = new RestTemplate();
        AccessTokenService accessTokenService = new AccessTokenService();
        HttpEntity<FundsMidwareResponse> request;
        // parseInt runs before the try, so a non-numeric entity number throws
        // NumberFormatException to the caller rather than returning empty.
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer
                .parseInt(internalSilicaAccountModel.getEntityNo()));
        if (accessTokenResponse.isPresent()) {
            // Only the first credential's token is used, and an empty credentials list throws
            // here, outside the try.
            HttpHeaders headers = TokenManager.withAccessToken(
                    accessTokenResponse.get().getCredentials().get(0).getAccess_token());
            // accountGroupId is appended without encoding, and paging is off, so the whole list
            // comes in one reply. A character not legal in a URI makes new URI throw
            // URISyntaxException to the caller.
            String fundsBaseURL = ApiConfig.getBaseUrl("fnz.api.url")  + "/openapi/silicav2/lookup/fund?fundLookupQuery.accountGroupId=" + accountGroupId + "&fundLookupQuery.enablePaging=false";

            URI fundsURI = new URI(fundsBaseURL);
            try {
                request = new HttpEntity<>(null, headers);
                ResponseEntity<FundsMidwareResponse> fundsResponse = restTemplate.exchange(
                        fundsURI, HttpMethod.GET, request, FundsMidwareResponse.class);
                // Optional.of rejects a null body with NullPointerException, which the catch below
                // turns into the empty result.
                return Optional.of(fundsResponse.getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            System.out.println("Failed to authorize");
        }
        return Optional.empty();
    }

 
}
