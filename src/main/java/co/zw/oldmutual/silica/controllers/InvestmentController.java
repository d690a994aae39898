/*
 * Exposes POST endpoints under /investment for lump-sum deposits, debit-order investments, account
 * views, redemptions and fund switches. Each handler follows the same path: it looks up the
 * internal account by the client account number taken from the request body or path and answers
 * 404 when no account is found. Otherwise it hands the account and request to a service that
 * returns an Optional middleware response, which is mapped to an HTTP status. Every handler
 * catches its own exceptions, prints the stack trace and returns an error status, so no exception
 * reaches Spring's default error handling.
 */
package co.zw.oldmutual.silica.controllers;

import co.zw.oldmutual.silica.httpservices.CreateLumpSumService;
import co.zw.oldmutual.silica.httpservices.CreateRedemptionService;
import co.zw.oldmutual.silica.httpservices.SwitchFundsService;
import co.zw.oldmutual.silica.httpservices.ViewClientAccountService;
import co.zw.oldmutual.silica.middleware.responses.createfund.CreateFundMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.portfolioca.PortfolioCAClientAccount;
import co.zw.oldmutual.silica.middleware.responses.switchfunds.SwitchMidwareResponse;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.payload.request.CreateLumpSumPayloadReq;
import co.zw.oldmutual.silica.payload.request.RedemptionRequest;
import co.zw.oldmutual.silica.payload.request.SwitchFundsPayloadRequest;
import co.zw.oldmutual.silica.repository.user_accounts.InternalSilicaAccoutRepository;
import co.zw.oldmutual.silica.util.Authorizer;

import io.swagger.annotations.ApiOperation;

import java.net.URISyntaxException;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Allows browser calls from any origin to every endpoint in this controller.
 */
@CrossOrigin(origins = "*")
@RestController
@RequestMapping("/investment")
public class InvestmentController {

    private static final Logger log = LoggerFactory.getLogger(InvestmentController.class);

    @Autowired
    Authorizer authorizer;

    /**
     * Supplies the account lookup by client account number; every handler needs a match here
     * before it calls any service.
     */
    @Autowired
    InternalSilicaAccoutRepository internalSilicaAccoutRepository;

    @Autowired
    CreateLumpSumService lumpSumService;

    @Autowired
    CreateRedemptionService redemptionService;

    @Autowired
    SwitchFundsService switchFundsService;



    //Direct Debit Deposit
    @PostMapping("/top-up/deposit")
    @ApiOperation(value = "Create Lump Sum Investment")
    public ResponseEntity<CreateFundMidwareResponse> directDeposit(
            @RequestBody CreateLumpSumPayloadReq payload
    ) {
        // Status mapping: an unknown account gives 404, an empty service result gives 500, and any
        // exception gives 400 with the exception message as the body. The other handlers return
        // 500 with a null body on exceptions.
        try {

            Optional<InternalSilicaAccountModel> internalSilicaAccountModel =   internalSilicaAccoutRepository.findByClientAccNo(payload.getClientAccountNumber());
            if(internalSilicaAccountModel.isPresent()){
                Optional<CreateFundMidwareResponse> response = lumpSumService.directDeposit(internalSilicaAccountModel.get(),payload);
                return response
                        .map(createFundMidwareResponse -> new ResponseEntity<>(createFundMidwareResponse, HttpStatus.OK))
                        .orElseGet(() -> new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR));
            }else{
                return new ResponseEntity<>(HttpStatus.NOT_FOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity(e.getMessage(), HttpStatus.BAD_REQUEST);
        }
    }



    @PostMapping("/invest")
    @ApiOperation(value = "Make a debit order request")
    public ResponseEntity<CreateFundMidwareResponse> createInvestment(
            @RequestBody CreateLumpSumPayloadReq createLumpSumPayloadReq
    ) {
        try {
            // The account is found by the payload's client account number, the same key that
            // directDeposit uses.
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(createLumpSumPayloadReq.getClientAccountNumber());
            if(clientAccount.isPresent()){
                // The current instant is read in the Harare zone. The formatter below re-expresses
                // it in UTC, so the zone chosen here does not change the instant that is sent.
                ZoneId zone = ZoneId.of("Africa/Harare");
                ZonedDateTime today = ZonedDateTime.now(zone);
                // The formatter's UTC override converts the time and the literal Z marks it as
                // UTC. For example, 14:30:00 in Harare (UTC+2) is formatted as "...T12:30:00Z".
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
                Optional<CreateFundMidwareResponse> createFund = lumpSumService.create(clientAccount.get(), createLumpSumPayloadReq, dtf.format(today));

                // Returns 201 with the service result. If that result is empty, get() throws, and
                // the catch block turns this into a 500.
                return new ResponseEntity<>(createFund.get(), HttpStatus.CREATED);
            }else{
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * This read-only view is mapped as POST. The path variable is used as the lookup key exactly
     * as given.
     */
    @PostMapping("/viewaccount/{clientAccNumber}")
    public ResponseEntity<PortfolioCAClientAccount> viewAccount(@PathVariable("clientAccNumber") String clientAccNumber) {
        try {
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(clientAccNumber);
            if (clientAccount.isPresent()) {
                // A new service instance is built for each request instead of an injected field.
                ViewClientAccountService clientAccountService = new ViewClientAccountService();
                // An unknown account and an empty service result both produce 404, so the caller
                // cannot tell the two cases apart.
                return clientAccountService.getAccount(clientAccount.get())
                        .map(portfolioCAClientAccount -> new ResponseEntity<>(portfolioCAClientAccount, HttpStatus.OK))
                        .orElseGet(() -> new ResponseEntity<>(null, HttpStatus.NOT_FOUND));
            } else {
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    // Endpoint to make a redemption request
    @PostMapping("/withdraw")
    public ResponseEntity<CreateFundMidwareResponse> withdrawFromFund(
            @RequestBody RedemptionRequest redemptionRequest
    ) throws URISyntaxException {
        try {
            // The lookup key comes from the redemption request's client account number.
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(redemptionRequest.getClientAccountNumber());
            if(clientAccount.isPresent()){
                // Create the redemption request using the CreateRedemptionService
                Optional<CreateFundMidwareResponse> createRedemption = redemptionService.create(clientAccount.get(), redemptionRequest);

                // Return the response with a status of 201 CREATED
                return createRedemption
                        .map(createFundMidwareResponse -> new ResponseEntity<>(createFundMidwareResponse, HttpStatus.CREATED))
                        .orElseGet(() -> new ResponseEntity<>(null, HttpStatus.NOT_FOUND));
            }else{
                // Same 404 as the empty-service case above, with a null body in both cases.
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }

        } catch (Exception e) {
            // Exceptions are handled here, so the declared URISyntaxException does not escape this
            // method in practice.
            e.printStackTrace();
            // Return a 500 INTERNAL SERVER ERROR if an exception occurs
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }



    @PostMapping("/switch")
    public ResponseEntity<SwitchMidwareResponse> switchFunds(
            @RequestBody SwitchFundsPayloadRequest switchFundsPayloadRequest
    ) {
        try {
            // The account is found by the source side of the switch. The source number is not a
            // String, so toString() is called on it, and a null number throws a
            // NullPointerException that ends in the 500 below.
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(switchFundsPayloadRequest.getSourceClientAccountNumber().toString());
            if (clientAccount.isPresent()) {
                Optional<SwitchMidwareResponse> switchMiddlewareResponse = switchFundsService.switchFunds(clientAccount.get(), switchFundsPayloadRequest);

                // A successful switch returns 200 rather than the 201 that the invest and withdraw
                // handlers use. An empty result gives 404 with no body.
                return switchMiddlewareResponse
                        .map(middlewareResponse -> new ResponseEntity<>(middlewareResponse, HttpStatus.OK))
                        .orElseGet(() -> new ResponseEntity<>(HttpStatus.NOT_FOUND));
            } else {
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }


}
