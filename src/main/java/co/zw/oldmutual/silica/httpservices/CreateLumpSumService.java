/*
 * Places a buy transaction for an investor on a remote investment API, either as a lump sum or as
 * a direct deposit, and records the result in the local investments table. Both public entry
 * points first get an access token for the account's entity number. They then make three GETs with
 * the token headers: the investor's client accounts, the account groups, and the bank details.
 * Each builds a request holding one transaction and hands it to createLumpSumHttpCall, which POSTs
 * it and saves an InvestmentsModel row built from that first transaction and the returned
 * transaction number. The base URL is read once, at construction, and both flows share it.
 */
package co.zw.oldmutual.silica.httpservices;

import co.zw.oldmutual.silica.config.ApiConfig;
import co.zw.oldmutual.silica.middleware.requests.createfund.CreateFundMidwareRequest;
import co.zw.oldmutual.silica.middleware.requests.createfund.TransactLumpSum;
import co.zw.oldmutual.silica.middleware.requests.createfund.TransactionDirectDeposit;
import co.zw.oldmutual.silica.middleware.requests.createfund.Transactions;
import co.zw.oldmutual.silica.middleware.responses.accesstoken.AccessTokenResponse;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetailsResponse;
import co.zw.oldmutual.silica.middleware.responses.createfund.CreateFundMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAClientAccount;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAResponse;
import co.zw.oldmutual.silica.middleware.responses.portfoliocag.ClientAccountGroup;
import co.zw.oldmutual.silica.middleware.responses.portfoliocag.PortfolioCAGResponse;
import co.zw.oldmutual.silica.middleware.responses.portfoliocag.Product;
import co.zw.oldmutual.silica.models.transactions.InvestmentsModel;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.payload.request.CreateLumpSumPayloadReq;
import co.zw.oldmutual.silica.repository.transactions.InvestmentsRepository;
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
public class CreateLumpSumService {

    private static final Logger log = LoggerFactory.getLogger(CreateLumpSumService.class);

    /**
     * Root prefix for every endpoint built in create and directDeposit; it is assigned only in the
     * constructor from the configured API URL property.
     */
    private String baseUrl;

    /**
     * Set by field injection after construction and used only by createLumpSumHttpCall, so the
     * save step relies on the instance being built by Spring.
     */
    @Autowired
	InvestmentsRepository investmentsRepository;

    
    /**
     * Any IOException from reading the configuration escapes the constructor, so the bean is never
     * created without a base URL.
     */
    CreateLumpSumService() throws IOException {
                        this.baseUrl = ApiConfig.getBaseUrl("fnz.api.url");
    }

    /**
     * Sends a GET with only the token headers and returns the raw body. Callers take element 0 of
     * its bank detail list without checks, so a null body or an empty list fails with an exception
     * there.
     */
    private static BankDetailsResponse getBankDetailsResponse(RestTemplate restTemplate, URI bankDetailsURI, HttpHeaders headers) {
        HttpEntity<BankDetailsResponse> bankDetailsRequest = new HttpEntity<>(null, headers);

        ResponseEntity<BankDetailsResponse> bankDetailsResponse = restTemplate.exchange(bankDetailsURI, HttpMethod.GET, bankDetailsRequest, BankDetailsResponse.class);
        return bankDetailsResponse.getBody();
    }

    /**
     * Returns the client account whose number equals the request's account number, parsed as an
     * int. For example, "1042" matches the account numbered 1042. The loop never breaks, so with
     * duplicates the last match wins. With no match it returns null, which then fails in
     * getClientAccountGroup. A non-numeric account number throws NumberFormatException on the
     * first iteration.
     */
    private static PortfolioCAClientAccount getPortfolioCAClientAccount(CreateLumpSumPayloadReq createLumpSumPayloadReq,
            RestTemplate restTemplate, URI portfolioCAResponseURI, HttpHeaders headers) {
        HttpEntity<PortfolioCAResponse> portfolioCARequest = new HttpEntity<>(null, headers);

        ResponseEntity<PortfolioCAResponse> portfolioCAResponse = restTemplate.exchange(portfolioCAResponseURI, HttpMethod.GET, portfolioCARequest, PortfolioCAResponse.class);
        PortfolioCAResponse portfolioCARes = portfolioCAResponse.getBody();
        
        PortfolioCAClientAccount portfolioCAClientAcc = null;
        for (PortfolioCAClientAccount portfolioCAClientAccount : portfolioCARes.clientAccounts) {
            if (portfolioCAClientAccount.getClientAccountNumber() == Integer.parseInt(createLumpSumPayloadReq.getClientAccountNumber())) {
                portfolioCAClientAcc = portfolioCAClientAccount;
            }
        }
        return portfolioCAClientAcc;
    }

    /**
     * Searches every product's account groups for the group number held by the chosen client
     * account and returns the last match, or null. portfolioCAClientAcc must be non-null, or the
     * comparison throws. Objects.equals treats two null group numbers as a match.
     */
    private static ClientAccountGroup getClientAccountGroup(RestTemplate restTemplate, URI portfolioCAGResponseURI,
            PortfolioCAClientAccount portfolioCAClientAcc, HttpHeaders headers) {
        HttpEntity<PortfolioCAGResponse> portfolioCAGRequest = new HttpEntity<>(null, headers);

        ResponseEntity<PortfolioCAGResponse> portfolioCAGResponse = restTemplate.exchange(portfolioCAGResponseURI, HttpMethod.GET, portfolioCAGRequest, PortfolioCAGResponse.class);
        PortfolioCAGResponse portfolioCAGRes = portfolioCAGResponse.getBody();

        ClientAccountGroup portfolioCAGClientAccGroup = null;
        for (Product portfolioCAGProduct : portfolioCAGRes.getProducts()) {
            for (ClientAccountGroup portfolioCAGClientAccountGroup : portfolioCAGProduct.getClientAccountGroups()) {
                if(Objects.equals(portfolioCAGClientAccountGroup.getClientAccountGroupNumber(), portfolioCAClientAcc.getClientAccountGroupNumber())) {
                    portfolioCAGClientAccGroup = portfolioCAGClientAccountGroup;
                }
            }
        }
        return portfolioCAGClientAccGroup;
    }

    /**
     * Lump-sum flow. Every exception after the URIs are built is caught and printed, so a lookup
     * failure, a missing match or a rejected POST all end in an empty Optional, the same result as
     * a missing token.
     */
    public Optional<CreateFundMidwareResponse> create(InternalSilicaAccountModel internalSilicaAccountModel, CreateLumpSumPayloadReq createLumpSumPayloadReq, String date) throws Exception{

        RestTemplate restTemplate = new RestTemplate();


        // A new token service is created on each call, and the entity number must parse as an int
        // for the lookup.
        AccessTokenService accessTokenService = new AccessTokenService();
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer.parseInt(internalSilicaAccountModel.getEntityNo()));

        //check if user is authorized
        if (accessTokenResponse.isPresent()) {
            // Only the first credential's access token is used; an empty credential list throws
            // before any request is made.
            HttpHeaders headers = TokenManager.withAccessToken(accessTokenResponse.get().getCredentials().get(0).getAccess_token());

            //get portfolio CA
            String portfolioCAResponseBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/portfolioca?portfolioClientAccountQuery.enablePaging=false";
            // Paging is switched off so the whole client-account list arrives in one response,
            // which the linear search in getPortfolioCAClientAccount depends on.
            URI portfolioCAResponseURI = new URI(portfolioCAResponseBaseURL);

            //get portfolioCAG
            String portfolioCAGResponseBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/portfoliocag";
            URI portfolioCAGResponseURI = new URI(portfolioCAGResponseBaseURL);

            String bankDetailsBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/detail/bank?bankQuery.status=All&bankQuery.verificationStatus=All&bankQuery.eTrade=All&bankQuery.bankPurpose=All";
            // Every bank query filter is set to All, so records of any status or purpose come back
            // and the first one is used whatever its status.
            URI bankDetailsURI = new URI(bankDetailsBaseURL);

            String createLumpSumBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/transaction/buy";
            URI createLumpSumBaseURI = new URI(createLumpSumBaseURL);

            try {
                PortfolioCAClientAccount portfolioCAClientAcc = getPortfolioCAClientAccount(createLumpSumPayloadReq, restTemplate, portfolioCAResponseURI, headers);
                ClientAccountGroup portfolioCAGClientAccGroup = getClientAccountGroup(restTemplate, portfolioCAGResponseURI, portfolioCAClientAcc, headers);
                BankDetailsResponse bankDetailsRes = getBankDetailsResponse(restTemplate, bankDetailsURI, headers);

                // The explicit fee and fee setup id are sent as fixed values; the applied explicit
                // fee is set to 0 further down.
                Integer explicitFee = -1;
                Integer feeSetupId = 0;
                // The first bank record's number is sent in the lump sum and also passed to the
                // save step so the stored row matches what was sent.
                Integer bankDetailNumber = bankDetailsRes.getBankDetails().get(0).getBankDetailNumber();
                
                ArrayList<Transactions> createFundTransactionsArray = new ArrayList<>();
                // The fourth argument is LocalDateTime.now().toString(), an ISO-style local
                // timestamp with no zone.
                TransactLumpSum transactLumpSum = new TransactLumpSum(createLumpSumPayloadReq.getAmount(), bankDetailsRes.getBankDetails().get(0).getBankDetailNumber(), createLumpSumPayloadReq.getSourceOfFunds(), LocalDateTime.now().toString());
                
                Transactions createFundTransactions = new Transactions();
                // Throws NullPointerException when no account group matched, which the catch below
                // turns into an empty result.
                createFundTransactions.setAccountGroupId(portfolioCAGClientAccGroup.getAccountGroupId());
                createFundTransactions.setTransactLumpSum(transactLumpSum);
                createFundTransactions.setClientAccountGroupNumber(portfolioCAGClientAccGroup.getClientAccountGroupNumber());
                createFundTransactions.setFundNumber(portfolioCAClientAcc.getFund().getFundNumber());
                createFundTransactions.setClientAccountNumber(Integer.parseInt(createLumpSumPayloadReq.getClientAccountNumber()));
                log.info("Account Group ID :" + portfolioCAGClientAccGroup.getAccountGroupId());
                createFundTransactions.setExplicitFee(explicitFee);
                createFundTransactions.setAppliedExplicitFee(0);
                createFundTransactions.setFeeSetupId(feeSetupId);
                
                createFundTransactionsArray.add(createFundTransactions);

                // The reference is "DIG-", a random number below 100000, "-", and the first ten
                // characters of the timestamp (its yyyy-MM-dd part). A draw of 4821 gives
                // "DIG-4821-" followed by the date, so two requests on the same day can repeat a
                // reference.
                CreateFundMidwareRequest createFundMidwareRequest = new CreateFundMidwareRequest(createFundTransactionsArray, Integer.valueOf(internalSilicaAccountModel.getEntityNo()), portfolioCAClientAcc.getBrokerNumber(), 0, "DIG-" + new Random().nextInt(100000) + "-" + LocalDateTime.now().toString().substring(0, 10), 0);

                return createLumpSumHttpCall(restTemplate, createLumpSumBaseURI, createFundMidwareRequest, bankDetailNumber, headers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Reports the missing token on standard output and falls through to the empty result.
            System.out.println("Failed to authorize");
        }
        return Optional.empty();
    }

    /**
     * Direct-deposit flow. It does the same three lookups but has no catch, so HTTP errors, parse
     * failures and null lookups reach the caller as exceptions rather than as an empty Optional.
     */
    public Optional<CreateFundMidwareResponse> directDeposit(InternalSilicaAccountModel internalSilicaAccountModel, CreateLumpSumPayloadReq payload) throws URISyntaxException, IOException {

        RestTemplate restTemplate = new RestTemplate();

        AccessTokenService accessTokenService = new AccessTokenService();
        Optional<AccessTokenResponse> accessTokenResponse = accessTokenService.getToken(Integer.parseInt(internalSilicaAccountModel.getEntityNo()));

        //check if user is authorized
        if (accessTokenResponse.isPresent()) {
            HttpHeaders headers = TokenManager.withAccessToken(accessTokenResponse.get().getCredentials().get(0).getAccess_token());

            //get portfolio CA
            String portfolioCAResponseBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/portfolioca?portfolioClientAccountQuery.enablePaging=false";
            URI portfolioCAResponseURI = new URI(portfolioCAResponseBaseURL);

            //get portfolioCAG
            String portfolioCAGResponseBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/portfoliocag";
            URI portfolioCAGResponseURI = new URI(portfolioCAGResponseBaseURL);

            String bankDetailsBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/detail/bank?bankQuery.status=All&bankQuery.verificationStatus=All&bankQuery.eTrade=All&bankQuery.bankPurpose=All";
            URI bankDetailsURI = new URI(bankDetailsBaseURL);

            String createLumpSumBaseURL = baseUrl + "/openapi/silicav2/investor/" + internalSilicaAccountModel.getEntityNo() + "/transaction/buy";
            URI createLumpSumBaseURI = new URI(createLumpSumBaseURL);

            PortfolioCAClientAccount portfolioCAClientAcc = getPortfolioCAClientAccount(payload, restTemplate, portfolioCAResponseURI, headers);
            ClientAccountGroup portfolioCAGClientAccGroup = getClientAccountGroup(restTemplate, portfolioCAGResponseURI, portfolioCAClientAcc, headers);
            BankDetailsResponse bankDetailsRes = getBankDetailsResponse(restTemplate, bankDetailsURI, headers);

            CreateFundMidwareRequest createFundMidwareRequest = new CreateFundMidwareRequest();
            ArrayList<Transactions> transactions = new ArrayList<>();
            Transactions transaction = new Transactions();

            TransactionDirectDeposit transactionDirectDeposit = new TransactionDirectDeposit();
            transactionDirectDeposit.setAmount(payload.getAmount());
            transactionDirectDeposit.setSourceOfFunds(payload.getSourceOfFunds());
            transactionDirectDeposit.setDepositDate(LocalDateTime.now().toString());
            // The deposit reference uses a random number below 10000, a smaller range than the
            // other references in this class.
            transactionDirectDeposit.setDepositReference("APID-" + new Random().nextInt(10000) + "-" + LocalDateTime.now().toString().substring(0, 10));
            transactionDirectDeposit.setCheckDuplicateTransaction(true);
            // The start date comes from ValueDateGenerator rather than from now(), unlike the
            // other timestamps set here.
            transactionDirectDeposit.setStartDate(ValueDateGenerator.generateDepositValueDate());
            transactionDirectDeposit.setFeeOverrideAgent(0l);
            transactionDirectDeposit.setFeeOverrideDC(0l);
            transactionDirectDeposit.setFeeOverrideManco(0l);
            transactionDirectDeposit.setInterestOnDepositApplicable(true);
            transactionDirectDeposit.setAmountBasedFees(true);
            transactionDirectDeposit.setUnitTranTypeDetIOD(0);

            // A lump-sum part is attached as well, because createLumpSumHttpCall reads the amount,
            // source of funds and start date for the saved row from the lump-sum element.
            TransactLumpSum transactLumpSum = new TransactLumpSum(payload.getAmount(), bankDetailsRes.getBankDetails().get(0).getBankDetailNumber(), payload.getSourceOfFunds(), LocalDateTime.now().toString());

            transaction.setTransactDirectDeposit(transactionDirectDeposit);
            log.info("Account Group ID :" + portfolioCAGClientAccGroup.getAccountGroupId());
            transaction.setAccountGroupId(portfolioCAGClientAccGroup.getAccountGroupId());
            transaction.setInvestmentType(portfolioCAGClientAccGroup.getInvestmentType());
            // Each reference draws its own random number, so this group reference, the transaction
            // reference and the request-level reference normally differ.
            transaction.setClientAccountGroupNumberRef("REF-" + new Random().nextInt(100000) + "-" + LocalDateTime.now().toString().substring(0, 10));
            transaction.setClientAccountGroupNumber(portfolioCAGClientAccGroup.getClientAccountGroupNumber());
            transaction.setClientAccountNumber(portfolioCAClientAcc.getClientAccountNumber());
            transaction.setIsMandateInPlace(portfolioCAGClientAccGroup.getIsMandateInPlace());
            transaction.setDescription("OmroA_Once_Off");
            transaction.setFundNumber(portfolioCAClientAcc.getFund().getFundNumber());
            // The initial fee is copied from the matched client account; the other fee fields are
            // fixed.
            transaction.setInitialFee(portfolioCAClientAcc.getInitialFee());
            transaction.setExplicitFee(-1);
            transaction.setAppliedExplicitFee(0);
            transaction.setRetirementAge(0);
            transaction.setMaturityDate(LocalDateTime.now().toString());
            transaction.setFeeSetupId(0);
            transaction.setTransactLumpSum(transactLumpSum);
            transaction.setReferenceNumber("DIG-" + new Random().nextInt(100000) + "-" + LocalDateTime.now().toString().substring(0, 10));
            log.info("Transaction: " + portfolioCAClientAcc.getFund().getFundName());
            // The product name is always "EQUITY" whatever fund was matched; the fund name is only
            // logged.
            transaction.setProductName("EQUITY");
            log.info("Transaction: " + portfolioCAClientAcc.getFund().getFundName());
            transaction.setUseNeonateCAForSameFund(true);

            transactions.add(transaction);

            createFundMidwareRequest.setTransactions(transactions);
            createFundMidwareRequest.setInvestorNumber(Integer.parseInt(internalSilicaAccountModel.getEntityNo()));
            // The broker number is fixed at 33 here, while create takes it from the matched client
            // account.
            createFundMidwareRequest.setBrokerNumber(33);
            createFundMidwareRequest.setMancoNumber(0);
            createFundMidwareRequest.setBrokerageNumber(0);
            createFundMidwareRequest.setClientAccountGroupNumberRef("DIG-" + new Random().nextInt(100000) + "-" + LocalDateTime.now().toString().substring(0, 10));

            // The first bank record's number is read again for the save step, the same value used
            // in the lump-sum part.
            return createLumpSumHttpCall(restTemplate, createLumpSumBaseURI, createFundMidwareRequest, bankDetailsRes.getBankDetails().get(0).getBankDetailNumber(), headers);
        }
        return Optional.empty();
    }

    /**
     * POSTs the request and then records it. With RestTemplate's default error handling a 4xx or
     * 5xx reply throws before anything is saved, so a row is only written after a successful call.
     */
    private Optional<CreateFundMidwareResponse> createLumpSumHttpCall(RestTemplate restTemplate, URI createLumpSumBaseURI, CreateFundMidwareRequest createFundMidwareRequest, Integer bankDetailNumber, HttpHeaders headers) {
        HttpEntity<CreateFundMidwareRequest> request = new HttpEntity<>(createFundMidwareRequest, headers);
        log.info("createFundMidwareRequest: " + createFundMidwareRequest);

        ResponseEntity<CreateFundMidwareResponse> responseEntity = restTemplate.postForEntity(createLumpSumBaseURI, request, CreateFundMidwareResponse.class);

        try {
            // The saved row uses only the first transaction and its lump-sum part. The transaction
            // number comes from the first type description of the response's first transaction. A
            // null body makes requireNonNull throw NullPointerException, which the
            // DataAccessException catch does not intercept.
            investmentsRepository.save(new InvestmentsModel(null, createFundMidwareRequest.getTransactions().get(0).getTransactLumpSum().getAmount(), bankDetailNumber, createFundMidwareRequest.getTransactions().get(0).getTransactLumpSum().getSourceOfFunds(), createFundMidwareRequest.getTransactions().get(0).getTransactLumpSum().getStartDate(), createFundMidwareRequest.getTransactions().get(0).getAccountGroupId(), createFundMidwareRequest.getTransactions().get(0).getInvestmentType(), createFundMidwareRequest.getTransactions().get(0).getClientAccountGroupNumber(), createFundMidwareRequest.getTransactions().get(0).getClientAccountNumber(), createFundMidwareRequest.getTransactions().get(0).getFundNumber(), createFundMidwareRequest.getInvestorNumber(), createFundMidwareRequest.getBrokerNumber(),
                        Objects.requireNonNull(responseEntity.getBody()).getTransactions().get(0).getTransactionTypeDescriptions().get(0).getTransactionNumber().toString()));
        } catch (DataAccessException e) {
            // Only database errors are caught here. The remote buy has already gone through, so
            // the request and response are logged instead of rethrown, and the response is still
            // returned.
            log.error("The investment was made but could not be recorded: {} {}", createFundMidwareRequest, responseEntity.getBody(), e);
        }

        // The body is non-null at this point, because building the saved row above already
        // dereferenced it and would have thrown otherwise.
        return Optional.of(responseEntity.getBody());
    }


}
