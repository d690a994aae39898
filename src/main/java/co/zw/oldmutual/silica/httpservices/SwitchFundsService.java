/*
 * Moves an amount from one client account to another by posting a switch transaction to the remote
 * investor API, then records it locally. `switchFunds` gets a token for the entity number and uses
 * the same bearer headers to read the portfolio client accounts and bank details. It picks the
 * source and destination accounts by the numbers in the payload. Next it builds one transaction
 * with one destination that takes 100 percent of the amount, sets income to be reinvested into the
 * destination account, and posts it. On success a `SwitchModel` row is saved from the sent request
 * and the reply's first transaction number; a failed save is only logged. Other failures, or no
 * token, give an empty Optional.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.constants.AccountEnums;
import co.zw.oldmutual.silica.middleware.requests.switchfunds.IncomeDistributionMethod;
import co.zw.oldmutual.silica.middleware.requests.switchfunds.SwitchFundsRequest;
import co.zw.oldmutual.silica.middleware.requests.switchfunds.TransactSwitch;
import co.zw.oldmutual.silica.middleware.requests.switchfunds.TransactSwitchDestination;
import co.zw.oldmutual.silica.middleware.requests.switchfunds.Transaction;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetailsResponse;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.Fund;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAClientAccount;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAResponse;
import co.zw.oldmutual.silica.middleware.responses.switchfunds.SwitchMidwareResponse;
import co.zw.oldmutual.silica.models.transactions.SwitchModel;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.payload.request.SwitchFundsPayloadRequest;
import co.zw.oldmutual.silica.repository.transactions.SwitchRepository;
import co.zw.oldmutual.silica.util.TokenManager;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

@Service
public class SwitchFundsService {

    private static final Logger log = LoggerFactory.getLogger(SwitchFundsService.class);

    /**
     * Injected by Spring and written only after the switch has been posted.
     */
    @Autowired
    SwitchRepository switchRepository;

    /**
     * The entity number must parse as an int; that parse and the URI building run outside the try,
     * so their exceptions reach the caller.
     */
    public Optional<SwitchMidwareResponse> switchFunds(InternalSilicaAccountModel internalSilicaAccountModel,
                                                       SwitchFundsPayloadRequest switchFundsPayloadRequest)
            throws URISyntaxException, IOException {

        final RestTemplate restTemplate = new RestTemplate();

        final AccessTokenService accessTokenService = new AccessTokenService();

        final Optional<AccessTokenResponse> accessTokenResponse = accessTokenService
                .getToken(Integer.parseInt(internalSilicaAccountModel.getEntityNo()));

        if (accessTokenResponse.isPresent()) {

            // The first credential's token is used for all three calls.
            final HttpHeaders headers = TokenManager.withAccessToken(accessTokenResponse.get().getCredentials().get(0).getAccess_token());

            // Paging is switched off so that the source and destination can be found in a single
            // response.
            final String portfolioCAResponseBaseURL = ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/silicav2/investor/"
                    + internalSilicaAccountModel.getEntityNo() + "/portfolioca?portfolioClientAccountQuery.enablePaging=false";

            final URI portfolioCAResponseURI = new URI(portfolioCAResponseBaseURL);

            // All bank filters are set to All; only the first bank detail is used, for the income
            // distribution.
            final String bankDetailsBaseURL = ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/silicav2/investor/"
                    + internalSilicaAccountModel.getEntityNo()
                    + "/detail/bank?bankQuery.status=All&bankQuery.verificationStatus=All&bankQuery.eTrade=All&bankQuery.bankPurpose=All";

            final URI bankDetailsURI = new URI(bankDetailsBaseURL);

            final String switchBaseURL = ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/silicav2/investor/"
                    + internalSilicaAccountModel.getEntityNo() + "/transaction/switch";

            final URI switchResponseURI = new URI(switchBaseURL);

            try {

                // A GET with headers only and no body.
                final HttpEntity<PortfolioCAResponse> portfolioCARequest = new HttpEntity<>(null, headers);

                final ResponseEntity<PortfolioCAResponse> portfolioCAResponse = restTemplate.exchange(portfolioCAResponseURI, HttpMethod.GET, portfolioCARequest,
                        PortfolioCAResponse.class);

                final PortfolioCAResponse portfolioCARes = portfolioCAResponse.getBody();

                final HttpEntity<BankDetailsResponse> bankDetailsRequest = new HttpEntity<>(null, headers);

                // The bank read comes after the portfolio read; both must succeed before any
                // switch is built.
                final ResponseEntity<BankDetailsResponse> bankDetailsResponse = restTemplate.exchange(bankDetailsURI, HttpMethod.GET, bankDetailsRequest,
                        BankDetailsResponse.class);

                final BankDetailsResponse bankDetailsRes = bankDetailsResponse.getBody();

                // Switch Request

                PortfolioCAClientAccount sourceClientAcc = null;

                PortfolioCAClientAccount destinationClientAcc = null;

                Fund destinationFund = null;

                // Each account is tested against both numbers, so one account can be both source
                // and destination. If numbers repeat, the later account overwrites the earlier
                // one.
                for (PortfolioCAClientAccount portfolioCAClientAccount : portfolioCARes.clientAccounts) { // iterate over the client accounts

                    // Logs every account number examined, which helps when neither number matches.
                    log.info("Client Account Number: " + portfolioCAClientAccount.getClientAccountNumber());

                    // The account number object is compared directly with the requested number
                    // using equals, with no string conversion as in the redemption service.
                    if (portfolioCAClientAccount.getClientAccountNumber()
                            .equals(switchFundsPayloadRequest.getDestinationClientAccountNumber())) { // check if the client account number matches the destination client account number
                        destinationClientAcc = portfolioCAClientAccount;
                        destinationFund = portfolioCAClientAccount.getFund();
                    }

                    if (portfolioCAClientAccount.getClientAccountNumber()
                            .equals(switchFundsPayloadRequest.getSourceClientAccountNumber())) { // check if the client account number matches the source client account number
                        sourceClientAcc = portfolioCAClientAccount;
                    }
                }

                // Switch Request

                final Integer explicitFee = -1;
                // These fixed values go into the switch request exactly as written.
                final Integer feeSetupId = 0;
                // With a single destination, an allocation of "100" sends the whole amount to it.
                final String allocationPercentage = "100";
                final String amountType = "Amount";
                final Boolean folMMFClientIncDistr = false;
                // Sent as the value-date choice for the switch, alongside the source account
                // fields.
                final String sourceDestValueDate = "Source";
                // Same pattern as redemptions: "DIG-", a random number from 0 to 99999, "-", then
                // the yyyy-MM-dd part of the local date-time.
                final String referenceNumber = "DIG-" + new Random().nextInt(100000) + "-" + LocalDateTime.now().toString().substring(0, 10);

                // Income from the destination is set to the reinvest method into the destination
                // account itself, with the first bank detail and the entity number attached.
                final IncomeDistributionMethod incomeDistributionMethod = new IncomeDistributionMethod(AccountEnums.REINVEST_DISTRIBUTION_METHOD.getValue(),
                        destinationClientAcc.getClientAccountNumber(), bankDetailsRes.getBankDetails().get(0).getBankDetailNumber(), Integer.valueOf(internalSilicaAccountModel.getEntityNo()));

                // The destination takes its ids and initial fee from the matched account, and its
                // fund number, name and applied explicit fee from that account's fund. The
                // "SWITCH" literal and the fixed fee values are sent as given.
                final TransactSwitchDestination transactSwitchDestination = new TransactSwitchDestination(
                        destinationClientAcc.getAccountGroupId(), destinationClientAcc.getClientAccountGroupNumber(), destinationClientAcc.getClientAccountNumber(),
                        destinationFund.getFundNumber(), destinationFund.getFundName(), "SWITCH",
                        destinationClientAcc.getInitialFee(), explicitFee, destinationFund.getAppliedExplicitFee(), feeSetupId, allocationPercentage,
                        incomeDistributionMethod
                );

                // The API accepts a list of destinations, but exactly one is sent.
                final ArrayList<TransactSwitchDestination> switchDestinationArray = new ArrayList<>();

                switchDestinationArray.add(transactSwitchDestination);

                // The amount comes straight from the payload and is expressed as a plain amount.
                final TransactSwitch transactSwitch = new TransactSwitch(
                        switchFundsPayloadRequest.getAmount(), amountType, switchDestinationArray, folMMFClientIncDistr);

                // If no source account matched, the source fields are sent as null rather than
                // stopping the request.
                final Transaction transaction = new Transaction(sourceClientAcc != null ? sourceClientAcc.getClientAccountGroupNumber() : null,
                        sourceClientAcc != null ? sourceClientAcc.getClientAccountNumber() : null, sourceDestValueDate, sourceClientAcc != null ? sourceClientAcc.getAccountGroupId() : null,
                        transactSwitch, referenceNumber);

                final ArrayList<Transaction> transactionsArray = new ArrayList<>();

                transactionsArray.add(transaction);

                // Wraps the single transaction; unlike the redemption request, no investor number
                // is set in the body.
                final SwitchFundsRequest switchFundsRequest = new SwitchFundsRequest(transactionsArray);

                final HttpEntity<SwitchFundsRequest> switchRequest = new HttpEntity<>(switchFundsRequest, headers);

                // With the default error handler, a non-2xx status throws to the outer catch, so
                // nothing is saved.
                final ResponseEntity<SwitchMidwareResponse> responseEntity = restTemplate
                        .postForEntity(switchResponseURI, switchRequest, SwitchMidwareResponse.class);

                // The body is read once here and reused for the log message and the return value.
                final SwitchMidwareResponse switchMidwareResponse = responseEntity.getBody();

                // Only data-access failures are caught here, so the posted switch is still
                // returned when it cannot be stored.
                try {
                    // The id is passed as 0. The source fields come from the first transaction and
                    // the destination fields from its first destination. The transaction number is
                    // taken from the reply's first transaction type description.
                    switchRepository.save(new SwitchModel(0L, switchFundsRequest.getTransactions().get(0).getClientAccountGroupNumber(), switchFundsRequest.getTransactions().get(0).getClientAccountNumber(),
                            switchFundsRequest.getTransactions().get(0).getSourceDestValueDate(), switchFundsRequest.getTransactions().get(0).getAccountGroupId(), switchFundsRequest.getTransactions().get(0).getReferenceNumber(),
                            switchFundsRequest.getTransactions().get(0).getTransactSwitch().getAmount(), switchFundsRequest.getTransactions().get(0).getTransactSwitch().getAmountType(),
                            switchFundsRequest.getTransactions().get(0).getTransactSwitch().getTransactSwitchDestinations().get(0).getAccountGroupId(),
                            switchFundsRequest.getTransactions().get(0).getTransactSwitch().getTransactSwitchDestinations().get(0).getClientAccountGroupNumber(), switchFundsRequest.getTransactions().get(0).getTransactSwitch().getTransactSwitchDestinations().get(0).getClientAccountNumber(),
                            switchFundsRequest.getTransactions().get(0).getTransactSwitch().getTransactSwitchDestinations().get(0).getFundNumber(), switchFundsRequest.getTransactions().get(0).getTransactSwitch().getTransactSwitchDestinations().get(0).getFundName(),
                            Objects.requireNonNull(responseEntity.getBody()).getTransactionTypeDescriptions().get(0).getTransactionNumber().toString()));
                } catch (DataAccessException e) {
                    // Logs the request and reply so the unrecorded switch can be traced.
                    log.error("The switch was made but could not be recorded: {} {}", switchFundsRequest, switchMidwareResponse, e);
                }
                // The body has passed `requireNonNull` during the save, so it is not null here.
                return Optional.of(switchMidwareResponse);

            } catch (Exception e) {
                // Any failure from the calls or from building the request is logged, and the
                // method returns empty.
                log.error("Error: " + e.getMessage(), e);
            }

        } else {
            // No token means nothing is sent; this case is logged at info level, unlike the
            // redemption service.
            log.info("Token is null");
        }
        // Reached on any failure or a missing token.
        return Optional.empty();
    }
}
