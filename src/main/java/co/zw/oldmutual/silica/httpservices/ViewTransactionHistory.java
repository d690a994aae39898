/*
 * Fetches an investor's full transaction history from the service at fnz.api.url, as a Spring
 * @Service that takes the entity number as a plain string. That number feeds the token request,
 * the URL path, and the hierarchyId and investorNumber query values, with the hierarchy level
 * fixed at Entity. The token goes into the headers via TokenManager and a GET with no body is
 * sent. The body is logged and returned, and a missing token or any error gives an empty Optional.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.history.HistoryMidwareResponse;
import co.zw.oldmutual.silica.util.TokenManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class ViewTransactionHistory {
    private static final Logger log = LoggerFactory.getLogger(ViewTransactionHistory.class);
    public Optional<HistoryMidwareResponse> getHistory(String entityNumber) throws URISyntaxException, IOException {
        RestTemplate restTemplate = new RestTemplate();
        AccessTokenService accessTokenService = new AccessTokenService();
        HttpEntity<HistoryMidwareResponse> request;
        // entityNumber must parse as an int; otherwise NumberFormatException leaves the method
        // before any request is made.
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer
                .parseInt(entityNumber));
        if (accessTokenResponse.isPresent()) {
            HttpHeaders headers = TokenManager.withAccessToken(
                    accessTokenResponse.get().getCredentials().get(0).getAccess_token());
            String historyBaseURL = ApiConfig.getBaseUrl("fnz.api.url") ;
            // The start of the range is a fixed literal, while the end is today's date in the
            // Africa/Harare zone, so the window grows each day. LocalDate prints as yyyy-MM-dd
            // with no time part, unlike the start. Paging is off, so the whole range arrives in
            // one reply.
            String path = "/openapi/silicav2/investor/" + entityNumber + "/transactionhistory?transactionHistoryQuery.transpose=false&transactionHistoryQuery.enablePaging=false&transactionHistoryQuery.hierarchyId=" + entityNumber + "&transactionHistoryQuery.hierarchyLevel=Entity&transactionHistoryQuery.fromDate=2021-10-28T00:00:00&transactionHistoryQuery.toDate=" + LocalDate.now(ZoneId.of("Africa/Harare")) + "&transactionHistoryQuery.addOpeningAndClosingBalance=false&transactionHistoryQuery.excludeQuerySourceDestination=true&transactionHistoryQuery.excludeTransactionSourceDestination=true&transactionHistoryQuery.includeTransferEntityDetails=false&transactionHistoryQuery.withMultipleCurrency=false&transactionHistoryQuery.investorNumber=" + entityNumber;
            historyBaseURL = historyBaseURL + path;
            // entityNumber is inserted unencoded in three places. A value with characters not
            // legal in a URI makes this throw URISyntaxException to the caller.
            URI historyURI = new URI(historyBaseURL);
            try {
                request = new HttpEntity<>(null, headers);
                ResponseEntity<HistoryMidwareResponse> responseEntity = restTemplate.exchange(
                        historyURI, HttpMethod.GET, request, HistoryMidwareResponse.class);
                // The whole body is logged at info level on each successful call.
                log.info("Hist Resp {} : {}", responseEntity.getBody(), responseEntity.getStatusCode());
                return Optional.ofNullable(responseEntity.getBody());
            } catch (Exception e) {
                e.printStackTrace();
                log.error("Error {}", e.getMessage(), e);
            }
        } else {

            log.error("Failed to authorize ViewTransactionHistory");
        }
        return Optional.empty();
    }
}
