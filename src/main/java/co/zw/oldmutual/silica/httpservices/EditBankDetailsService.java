/*
 * Updates an investor's bank details by sending the caller's request body unchanged in a PUT to
 * the investor's `/detail/bank` endpoint, with a bearer token fetched for the account's entity
 * number. The parsed reply is returned. A missing token, any error during the call, or an empty
 * reply body all give an empty Optional.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.requests.editbankdetails.EditBankDetailsMidwareRequest;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.editbankresponse.EditBankMidwareResponse;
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

public class EditBankDetailsService {

    private static final Logger log = LoggerFactory.getLogger(EditBankDetailsService.class);

    /**
     * A bad entity number or URI throws to the caller, because parsing and URI building happen
     * before the try.
     */
    public Optional<EditBankMidwareResponse> editBankDetails(InternalSilicaAccountModel internalSilicaAccountModel,
                                                             EditBankDetailsMidwareRequest editBankDetailsMidwareRequest)
            throws URISyntaxException, IOException {


        final RestTemplate restTemplate = new RestTemplate();

        final AccessTokenService accessTokenService = new AccessTokenService();

        // The token is requested by the entity number parsed as an int, the same number that goes
        // into the URL path.
        final Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer.parseInt(internalSilicaAccountModel.getEntityNo()));

        if (accessTokenResponse.isPresent()) {

            // Only the first credential's access token is placed in the headers.
            final HttpHeaders headers = TokenManager.withAccessToken(accessTokenResponse.get().getCredentials().get(0).getAccess_token());

            final String editBankBaseURL = ApiConfig.getBaseUrl("fnz.api.url")
                    + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/detail/bank";

            final URI editBankBaseURI = new URI(editBankBaseURL);

            try {

                final HttpEntity<EditBankDetailsMidwareRequest> request = new HttpEntity<>(editBankDetailsMidwareRequest, headers);

                // PUT replaces the bank details with the body as given; any non-2xx status throws
                // under the default error handler.
                final ResponseEntity<EditBankMidwareResponse> responseEntity = restTemplate
                        .exchange(editBankBaseURI, HttpMethod.PUT, request, EditBankMidwareResponse.class);

                // `ofNullable` maps an empty reply body to an empty Optional, the same result as a
                // failure.
                return Optional.ofNullable(responseEntity.getBody());

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from the exchange is logged, and the method then returns empty.
                log.error("Error occurred while editing bank details: {}", e.getMessage(), e);
            }
        } else {
            System.out.println("Failed to authorize");
            // No token means no request is sent.
            log.error("Failed to authorize EditBankDetailsService");
        }

        return Optional.empty();
    }
}
