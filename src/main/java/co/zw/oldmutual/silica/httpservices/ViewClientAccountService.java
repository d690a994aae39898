/*
 * Finds one client account of an investor by listing every portfolio client account under the
 * entity number and picking the one whose number matches the model's client account number.
 * getAccount obtains a token, issues the GET with paging off, and hands the response to
 * getPortfolioCAClientAccount for the match. Here an error during the exchange or the match is
 * rethrown as a RuntimeException. An empty Optional comes back only when no token is obtained or
 * no account matches.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAClientAccount;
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

public class ViewClientAccountService {

    private static final Logger log = LoggerFactory.getLogger(ViewClientAccountService.class);

    public Optional<PortfolioCAClientAccount> getAccount(InternalSilicaAccountModel internalSilicaAccountModel) throws URISyntaxException, IOException {
        RestTemplate restTemplate = new RestTemplate();
        AccessTokenService accessTokenService = new AccessTokenService();
        HttpEntity<PortfolioCAResponse> request;
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer
                .parseInt(internalSilicaAccountModel.getEntityNo()));
        if (accessTokenResponse.isPresent()) {
            log.info("Access Token obtained");
            HttpHeaders headers = TokenManager.withAccessToken(
                    accessTokenResponse.get().getCredentials().get(0).getAccess_token());
            String portfolioCAResponseBaseURL = ApiConfig.getBaseUrl("fnz.api.url") +
                    "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/portfolioca?portfolioClientAccountQuery.enablePaging=false";
            URI portfolioCAResponseURI = new URI(portfolioCAResponseBaseURL);
            log.info("PortfolioCA Response URI: {}", portfolioCAResponseURI);
            try {
                request = new HttpEntity<>(null, headers);
                ResponseEntity<PortfolioCAResponse> portfolioCAResponse = restTemplate.exchange(
                        portfolioCAResponseURI, HttpMethod.GET, request, PortfolioCAResponse.class);
                // A null from the search means no account matched, and ofNullable turns that into
                // an empty Optional.
                PortfolioCAClientAccount portfolioCAClientAcc = getPortfolioCAClientAccount(internalSilicaAccountModel, portfolioCAResponse);
                return Optional.ofNullable(portfolioCAClientAcc);
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Error occurred while fetching account: {}", e.getMessage(), e);
                // Only the message is kept in the new exception; the original cause appears solely
                // in the log entry above.
                throw new RuntimeException(e.getMessage());
            }
        } else {
            System.out.println("Failed to authorize");
            log.error("Failed to authorize ViewClientAccountService");
        }
        return Optional.empty();
    }

    /**
     * Scans the whole list without stopping, so if several accounts share the number the last one
     * wins. For example, with accounts 101, 202, 202 and clientAccNo "202", the third entry is
     * returned.
     */
    private static PortfolioCAClientAccount getPortfolioCAClientAccount(InternalSilicaAccountModel internalSilicaAccountModel, ResponseEntity<PortfolioCAResponse> portfolioCAResponse) {
        PortfolioCAResponse portfolioCARes = portfolioCAResponse.getBody();
        PortfolioCAClientAccount portfolioCAClientAcc = null;
        // The assert is checked only when assertions are enabled. Otherwise a null body fails with
        // NullPointerException at the loop, which getAccount rethrows as RuntimeException.
        assert portfolioCARes != null;
        for (PortfolioCAClientAccount portfolioCAClientAccount : portfolioCARes.clientAccounts) {
            // clientAccNo is parsed on every iteration, and a non-numeric value throws
            // NumberFormatException on the first entry. An empty list never parses it and yields
            // null.
            if (portfolioCAClientAccount.getClientAccountNumber() == Integer.parseInt(internalSilicaAccountModel.getClientAccNo())) {
                portfolioCAClientAcc = portfolioCAClientAccount;
            }
        }
        return portfolioCAClientAcc;
    }

}
