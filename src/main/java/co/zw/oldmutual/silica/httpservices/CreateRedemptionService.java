/*
 * Places a redemption (sell) for one client account with the remote investor API and records it
 * locally. `create` gets an access token for the account's entity number and uses the same bearer
 * headers for three calls in order: read the investor's portfolio client accounts, read its bank
 * details, then post a single-transaction sell request. The request is built from the portfolio
 * account whose number matches the stored client account number, that account's fund, and the
 * first bank detail returned. After the post, a `WithdrawalModels` row is saved from the request
 * just sent and the first transaction number in the reply. A failed save is only logged, so the
 * reply is still returned; other failures, or no token, give an empty Optional.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.requests.createredemption.RedemptionMidwareRequest;
import co.zw.oldmutual.silica.middleware.requests.createredemption.RedemptionTransactions;
import co.zw.oldmutual.silica.middleware.requests.createredemption.TransactRedemption;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetailsResponse;
import co.zw.oldmutual.silica.middleware.responses.createfund.CreateFundMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.Fund;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAClientAccount;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAResponse;
import co.zw.oldmutual.silica.models.transactions.WithdrawalModels;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.payload.request.RedemptionRequest;
import co.zw.oldmutual.silica.repository.transactions.WithdrawalRepository;
import co.zw.oldmutual.silica.util.TokenManager;
import co.zw.oldmutual.silica.util.ValueDateGenerator;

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
public class CreateRedemptionService {

    private static final Logger log = LoggerFactory.getLogger(CreateRedemptionService.class);

    /**
     * Injected by Spring and used only after the sell request has been posted, to keep a local
     * copy of it.
     */
    @Autowired
    WithdrawalRepository withdrawalRepository;

    /**
     * The entity number must parse as an int, and the token lookup and URI building run outside
     * the try. A `NumberFormatException` or `URISyntaxException` therefore reaches the caller,
     * while errors from the remote calls end in an empty Optional.
     */
    public Optional<CreateFundMidwareResponse> create(InternalSilicaAccountModel internalSilicaAccountModel,
                                                      RedemptionRequest redemptionRequest)
            throws URISyntaxException, IOException {

        // A new template is made on each call, so no client state is shared between redemptions.
        final RestTemplate restTemplate = new RestTemplate();

        final AccessTokenService accessTokenService = new AccessTokenService();

        final Optional<AccessTokenResponse> accessTokenResponse = accessTokenService
                .getToken(Integer.parseInt(internalSilicaAccountModel.getEntityNo()));

        if (accessTokenResponse.isPresent()) {

            // Only the first credential's token is used, and these headers are reused unchanged
            // for the portfolio, bank and sell calls.
            final HttpHeaders headers = TokenManager.withAccessToken(accessTokenResponse.get().getCredentials().get(0).getAccess_token());

            // Paging is switched off in the query so that one response carries every client
            // account the loop below searches.
            final String portfolioCAResponseBaseURL = ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/silicav2/investor/"
                    + internalSilicaAccountModel.getEntityNo() + "/portfolioca?portfolioClientAccountQuery.enablePaging=false";

            final URI portfolioCAResponseURI = new URI(portfolioCAResponseBaseURL);

            // Every bank filter is set to All, so the list is not narrowed by status or purpose;
            // only its first entry is used later.
            final String bankDetailsBaseURL = ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/silicav2/investor/"
                    + internalSilicaAccountModel.getEntityNo()
                    + "/detail/bank?bankQuery.status=All&bankQuery.verificationStatus=All&bankQuery.eTrade=All&bankQuery.bankPurpose=All";

            final URI bankDetailsURI = new URI(bankDetailsBaseURL);

            final String createRedemptionBaseURL = ApiConfig.getBaseUrl("fnz.api.url") + "/openapi/silicav2/investor/"
                    + internalSilicaAccountModel.getEntityNo() + "/transaction/sell";

            final URI createRedemptionBaseURI = new URI(createRedemptionBaseURL);

            try {

                // A GET with no body; the entity only carries the bearer headers.
                final HttpEntity<PortfolioCAResponse> portfolioCARequest = new HttpEntity<>(null, headers);

                final ResponseEntity<PortfolioCAResponse> portfolioCAResponse = restTemplate.exchange(portfolioCAResponseURI, HttpMethod.GET, portfolioCARequest,
                        PortfolioCAResponse.class);

                final PortfolioCAResponse portfolioCARes = portfolioCAResponse.getBody();

                PortfolioCAClientAccount portfolioCAClientAcc = null;

                Fund portfolioCAFund = null;

                // The account number is compared in string form with the stored client account
                // number, so a numeric 12345 matches "12345". If several accounts match, the last
                // one wins, and its fund is taken with it.
                for (PortfolioCAClientAccount portfolioCAClientAccount : portfolioCARes.clientAccounts) {

                    if (portfolioCAClientAccount.getClientAccountNumber().toString()
                            .equals(internalSilicaAccountModel.getClientAccNo())) {
                        portfolioCAClientAcc = portfolioCAClientAccount;

                        portfolioCAFund = portfolioCAClientAccount.getFund();
                    }
                }

                final HttpEntity<BankDetailsResponse> bankDetailsRequest = new HttpEntity<>(null, headers);

                final ResponseEntity<BankDetailsResponse> bankDetailsResponse = restTemplate.exchange(bankDetailsURI, HttpMethod.GET, bankDetailsRequest,
                        BankDetailsResponse.class);

                final BankDetailsResponse bankDetailsRes = bankDetailsResponse.getBody();

                // These fixed values go into the sell instruction exactly as written, with the
                // amount given as a plain amount.
                final String amountType = "Amount";
                final Integer transactionTypeDetail = 8;
                final Boolean folMMFClientIncDistr = false;
                final Boolean endRecuringInstruction = false;
                // Builds "DIG-", then a random number from 0 to 99999, then "-" and the first ten
                // characters of the local date-time, which is its yyyy-MM-dd part.
                final String referenceNumber = "DIG-" + new Random().nextInt(100000) + "-" + LocalDateTime.now().toString().substring(0, 10);

                // The value date is worked out from the matched fund's name; when no account
                // matched, an empty name is passed instead.
                final String startDate = ValueDateGenerator.generateValueDateForFundName(portfolioCAFund != null ? portfolioCAFund.getFundName() : "");

                // Transact Redemption
                TransactRedemption transactRedemption = new TransactRedemption(redemptionRequest.getAmount(), amountType, bankDetailsRes.getBankDetails().get(0).getBankDetailNumber(), startDate,
                        transactionTypeDetail, folMMFClientIncDistr, endRecuringInstruction);

                //  Transactions
                RedemptionTransactions redemptionTransactions = new RedemptionTransactions(
                        portfolioCAClientAcc.getClientAccountGroupNumber(), portfolioCAClientAcc.getClientAccountNumber(), portfolioCAClientAcc.getAccountGroupId(),
                        portfolioCAFund.getFundNumber(), transactRedemption, referenceNumber
                );

                // The API takes a list of transactions, but only this one is ever sent.
                final ArrayList<RedemptionTransactions> transactions = new ArrayList<>();

                transactions.add(redemptionTransactions);

                //  Redemption Request
                RedemptionMidwareRequest redemptionMidwareRequest = new RedemptionMidwareRequest(
                        transactions, Integer.parseInt(internalSilicaAccountModel.getEntityNo())
                );

                // The sell body is sent with the same bearer headers used for the two reads.
                final HttpEntity<RedemptionMidwareRequest> request = new HttpEntity<>(redemptionMidwareRequest, headers);

                // With the template's default error handler, a non-2xx status throws and lands in
                // the outer catch, so nothing is saved.
                final ResponseEntity<CreateFundMidwareResponse> responseEntity = restTemplate
                        .postForEntity(createRedemptionBaseURI, request, CreateFundMidwareResponse.class);



                // Only data-access failures are caught here, so a successful sell that cannot be
                // stored still returns its reply. Any other exception raised while building the
                // record goes to the outer catch instead.
                try {
                    // The id is passed as 0, and every field is read back from the first
                    // transaction of the request just sent. The stored transaction number is the
                    // first entry of the reply's transaction type descriptions.
                    withdrawalRepository.save(new WithdrawalModels(0L,
                            redemptionMidwareRequest.getTransactions().get(0).getTransactRedemption().getAmount(), redemptionMidwareRequest.getTransactions().get(0).getTransactRedemption().getBankDetailNumber(),
                            redemptionMidwareRequest.getTransactions().get(0).getTransactRedemption().getStartDate(), redemptionMidwareRequest.getTransactions().get(0).getAccountGroupId(),
                            redemptionMidwareRequest.getTransactions().get(0).getClientAccountGroupNumber(), redemptionMidwareRequest.getTransactions().get(0).getClientAccountNumber(),
                            redemptionMidwareRequest.getTransactions().get(0).getFundNumber(), redemptionMidwareRequest.getInvestorNumber(), redemptionMidwareRequest.getTransactions().get(0).getTransactRedemption().getAmountType(),
                            Objects.requireNonNull(responseEntity.getBody()).getTransactionTypeDescriptions().get(0).getTransactionNumber().toString()));
                } catch (DataAccessException e) {
                    // Logs both the request and the reply so the unrecorded redemption can be
                    // traced.
                    log.error("The redemption was made but could not be recorded: {} {}", redemptionMidwareRequest, responseEntity.getBody(), e);
                }

                // By this point the body has passed `requireNonNull` above, so `Optional.of` does
                // not meet a null.
                return Optional.of(responseEntity.getBody());

            } catch (Exception e) {
                // Catches every failure from the three calls and from building the request, then
                // falls through to the empty result.
                e.printStackTrace();

                log.error("Error occurred while creating redemption: {}", e.getMessage(), e);
            }
        } else {
            // The token service returned nothing, so no remote call is made.
            System.out.println("Failed to authorize");

            log.error("Failed to authorize CreateRedemptionService");
        }

        // Reached on any failure or a missing token; callers cannot tell the two cases apart.
        return Optional.empty();
    }
}
