package co.zw.oldmutual.silica.controllers;

import co.zw.oldmutual.silica.httpservices.CreateLumpSumService;
import co.zw.oldmutual.silica.httpservices.CreateRedemptionService;
import co.zw.oldmutual.silica.httpservices.SwitchFundsService;
import co.zw.oldmutual.silica.middleware.responses.createfund.CreateFundMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.switchfunds.SwitchMidwareResponse;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.payload.request.CreateLumpSumPayloadReq;
import co.zw.oldmutual.silica.payload.request.RedemptionRequest;
import co.zw.oldmutual.silica.payload.request.SwitchFundsPayloadRequest;
import co.zw.oldmutual.silica.repository.user_accounts.InternalSilicaAccoutRepository;
import co.zw.oldmutual.silica.util.Authorizer;

import io.swagger.annotations.ApiOperation;

import java.net.URISyntaxException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Optional;

import org.json.JSONObject;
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

@CrossOrigin(origins = "*")
@RestController
@RequestMapping("/investment")
public class InvestmentController {

    private static final Logger log = LoggerFactory.getLogger(InvestmentController.class);

    @Autowired
    Authorizer authorizer;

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
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(createLumpSumPayloadReq.getClientAccountNumber());
            if(clientAccount.isPresent()){
                ZoneId zone = ZoneId.of("Africa/Harare");
                LocalDateTime today = LocalDateTime.now(zone);
                DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                Optional<CreateFundMidwareResponse> createFund = lumpSumService.create(clientAccount.get(), createLumpSumPayloadReq, dtf.format(today));

                return new ResponseEntity<>(createFund.get(), HttpStatus.CREATED);
            }else{
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    @PostMapping("/viewaccount/{clientAccNumber}")
    public ResponseEntity<?> viewAccount(@PathVariable("clientAccNumber") String clientAccNumber) {

        String jsonResponse = new JSONObject()
                .put("accountGroupId", "GENZ")
                .put("accountType", 1)
                .put("availableMarketValue", 0)
                .put("availableUnits", 0)
                .put("brokerFeePercentage", 0)
                .put("brokerName", "RCDFL.E.MNG")
                .put("brokerNumber", 55160)
                .put("brokerTrailerFeePercentage", 0)
                .put("cashReferenceNumber", "")
                .put("cededUnits", 0)
                .put("clientAccountGroupNumber", 13)
                .put("clientAccountNumber", 10004601)
                .put("dailyAccrual", 0)
                .put("debitOrderCurrentAmount", 0)
                .put("recurringDebitOrderId", JSONObject.NULL)
                .put("hasRecurringDebitOrder", false)
                .put("description", "MMF")
                .put("portfolioCAdistributionDestination", JSONObject.NULL)
                .put("distributionMethod", "Reinvest")
                .put("distributionMethodCode", "ReInvest")
                .put("existingAccountNumber", 13)
                .put("isActive", true)
                .put("marketValue", 0)
                .put("startDate", 1472761300000L)
                .put("totalUnits", 0)
                .put("unclearedUnits", 0)
                .put("pendingUnits", 0)
                .put("pendingValue", 0)
                .put("transactableUnits", 0)
                .put("transactableValue", 0)
                .put("unitPrice", 100)
                .put("unitPriceDate", 1712941200000L)
                .put("wacValue", 0)
                .put("initialFee", 0)
                .put("ccyRate", -1)
                .put("ccyRule", JSONObject.NULL)
                .put("baseMarketValue", 0)
                .put("basePrice", 100)
                .put("currencySymbol", JSONObject.NULL)
                .put("currencyCode", "ZWL")
                .put("currencyId", JSONObject.NULL)
                .put("fund", new JSONObject()
                        .put("accountGroupId", JSONObject.NULL)
                        .put("fundFullName", JSONObject.NULL)
                        .put("fundNumber", 1)
                        .put("fundId", "MMF")
                        .put("jseCode", "MMF")
                        .put("isinNumber", "")
                        .put("fundName", "Money Market Fund")
                        .put("canDebitOrder", true)
                        .put("canLumpSumInvest", JSONObject.NULL)
                        .put("canTransact", true)
                        .put("mancoNumber", 0)
                        .put("minDebitOrderAmount", 10)
                        .put("minLumpSumAmount", 10)
                        .put("maxLumpSumAmount", 9.9999999999999E11)
                        .put("maxDebitOrderAmount", JSONObject.NULL)
                        .put("minWithdrawalAmount", JSONObject.NULL)
                        .put("fundClass", JSONObject.NULL)
                        .put("isCapped", false)
                        .put("unitPrice", 100)
                        .put("canAccrueInterest", false)
                        .put("canAccrueDividend", false)
                        .put("fundType", 0)
                        .put("canSwitchIn", JSONObject.NULL)
                        .put("cutOffTime", JSONObject.NULL)
                        .put("endDate", -62135769600000L)
                        .put("launchDate", JSONObject.NULL)
                        .put("isSegmentFund", false)
                        .put("isPortfolioHierachyFund", false)
                        .put("isExplicitFeeApplicable", false)
                        .put("appliedExplicitFee", -1)
                        .put("transactionTypeFundMinimums", JSONObject.NULL)
                        .put("productCode", 0)
                        .put("currencySymbol", JSONObject.NULL)
                        .put("currencyCode", "ZWL")
                        .put("currencyId", 3)
                )
                .toString();
        return new ResponseEntity<>(jsonResponse, HttpStatus.OK);
    }

    // Endpoint to make a redemption request
    @PostMapping("/withdraw")
    public ResponseEntity<CreateFundMidwareResponse> withdrawFromFund(
            @RequestBody RedemptionRequest redemptionRequest
    ) throws URISyntaxException {
        try {
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(redemptionRequest.getClientAccountNumber());
            if(clientAccount.isPresent()){
                // Create the redemption request using the CreateRedemptionService
                Optional<CreateFundMidwareResponse> createRedemption = redemptionService.create(clientAccount.get(), redemptionRequest);

                // Return the response with a status of 201 CREATED
                return createRedemption
                        .map(createFundMidwareResponse -> new ResponseEntity<>(createFundMidwareResponse, HttpStatus.CREATED))
                        .orElseGet(() -> new ResponseEntity<>(null, HttpStatus.NOT_FOUND));
            }else{
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }

        } catch (Exception e) {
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
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(switchFundsPayloadRequest.getSourceClientAccountNumber().toString());
            if (clientAccount.isPresent()) {
                Optional<SwitchMidwareResponse> switchMiddlewareResponse = switchFundsService.switchFunds(clientAccount.get(), switchFundsPayloadRequest);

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
