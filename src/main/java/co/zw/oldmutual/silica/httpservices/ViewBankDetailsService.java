/*
 * Retrieves the bank accounts recorded for an investor from the service configured at fnz.api.url.
 * The investor's entity number drives both the token request and the URL path. The token is
 * attached via TokenManager and a GET with no body is sent. The list is then taken out of the
 * BankDetailsResponse wrapper. A missing token, or any failure during the call, is logged and
 * gives an empty Optional.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetails;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetailsResponse;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.util.TokenManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class ViewBankDetailsService {

    private static final Logger log = LoggerFactory.getLogger(ViewBankDetailsService.class);

    public Optional<ArrayList<BankDetails>> getBankDetails(InternalSilicaAccountModel internalSilicaAccountModel) throws URISyntaxException, IOException {
    	RestTemplate restTemplate = new RestTemplate();
        HttpEntity<BankDetailsResponse> request;
        AccessTokenService accessTokenService = new AccessTokenService();
        // A non-numeric entity number makes parseInt throw before any request is made, and that
        // exception leaves the method.
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer
                .parseInt(internalSilicaAccountModel.getEntityNo()));
        if (accessTokenResponse.isPresent()) {
            HttpHeaders headers = TokenManager.withAccessToken(
                    accessTokenResponse.get().getCredentials().get(0).getAccess_token());
            // Every filter is set to All, so bank records of every status, verification state,
            // trading flag and purpose are requested. The entity number goes into the path
            // unencoded.
            String bankDetailsBaseURL = ApiConfig.getBaseUrl("fnz.api.url") +
                     "/openapi/silicav2/investor/"+internalSilicaAccountModel.getEntityNo()+"/detail/bank?bankQuery.status=All&bankQuery.verificationStatus=All&bankQuery.eTrade=All&bankQuery.bankPurpose=All";

            URI bankDetailsURI = new URI(bankDetailsBaseURL);
            try {
                request = new HttpEntity<>(null, headers);
                ResponseEntity<BankDetailsResponse> bankDetailsResponse = restTemplate.exchange(
                        bankDetailsURI, HttpMethod.GET, request, BankDetailsResponse.class);
                // A null body or a null list raises NullPointerException inside the try. That
                // leads to the empty result below rather than an exception.
                return Optional.of(bankDetailsResponse.getBody().getBankDetails());

            } catch (Exception e) {
                e.printStackTrace();
                log.error("Error occurred while fetching bank details from middleware: {}", e.getMessage(), e);
            }


        } else {
            System.out.println("Failed to Authorize");
            log.error("Failed to authorize ViewBankDetailsService");
        }
        return Optional.empty();
    }
}
