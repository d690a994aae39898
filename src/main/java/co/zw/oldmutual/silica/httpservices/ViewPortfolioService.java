/*
 * Fetches the portfolio of a single client account from the service at fnz.api.url. The URL
 * addresses it by the investor's entity number and the client account number. The token for the
 * entity number is attached through TokenManager and a GET with no body is sent. The status and
 * the response are logged before the body is returned. A missing token or any error in the
 * exchange is logged and gives an empty Optional.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAResponse;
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

public class ViewPortfolioService {
    private static final Logger log = LoggerFactory.getLogger(ViewPortfolioService.class);

    public Optional<PortfolioCAResponse> getPortfolio(InternalSilicaAccountModel internalSilicaAccountModel) throws URISyntaxException, IOException {
        RestTemplate restTemplate = new RestTemplate();
        AccessTokenService accessTokenService = new AccessTokenService();
        HttpEntity<PortfolioCAResponse> request;
        // parseInt here and the get(0) on credentials run before the try. A non-numeric entity
        // number or an empty credentials list therefore throws to the caller.
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer
                .parseInt(internalSilicaAccountModel.getEntityNo()));
        if (accessTokenResponse.isPresent()) {
            HttpHeaders headers = TokenManager.withAccessToken(
                    accessTokenResponse.get().getCredentials().get(0).getAccess_token());
            String portfolioCAResponseBaseURL = ApiConfig.getBaseUrl("fnz.api.url") ;
            // Both numbers are inserted unencoded. clientAccNo is not parsed here, so any string
            // that still forms a valid URI is sent as it is.
            String path = "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/portfolioca/" + internalSilicaAccountModel.getClientAccNo() + "?portfolioClientAccountQuery.enablePaging=false";
            portfolioCAResponseBaseURL = portfolioCAResponseBaseURL + path;
            // Only the path is logged, without the configured host.
            log.info("Portfolio URL: {}", path);
            URI portfolioCAResponseURI = new URI(portfolioCAResponseBaseURL);
            try {
                request = new HttpEntity<>(null, headers);

                // The request headers carry the access token, so only the target is logged
                log.info("Portfolio Request: {}", portfolioCAResponseURI);
                ResponseEntity<PortfolioCAResponse> responseEntity = restTemplate.exchange(
                        portfolioCAResponseURI, HttpMethod.GET, request, PortfolioCAResponse.class);
                log.info("Portfolio Response Status Code: {}", responseEntity.getStatusCode());
                // Logging the ResponseEntity writes its status, headers and body through its
                // toString.
                log.info("Portfolio Response: {}", responseEntity);
                // ofNullable turns a reply with no body into an empty Optional instead of an
                // exception.
                return Optional.ofNullable(responseEntity.getBody());
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Error occurred while fetching portfolio: {}", e.getMessage(), e);
            }
        } else {
            log.error("Failed to authorize ViewPortfolioService");
        }
        return Optional.empty();
    }


}
