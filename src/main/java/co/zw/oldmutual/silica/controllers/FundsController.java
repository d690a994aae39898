/*
 * Exposes three POST endpoints under /funds, each of which first resolves the client's internal
 * account from the posted account number and then queries an outward service for that account. If
 * the account lookup is empty, the handler answers 404. The all-funds endpoint returns the fund
 * list. The history endpoint fetches the fund list to turn the requested fund number into a fund
 * name, then fetches the client's full transaction history and keeps only that fund's
 * transactions. The sources endpoint returns the sources of funds, and any exception in a handler
 * becomes a 500 with an empty body.
 */
package co.zw.oldmutual.silica.controllers;

import co.zw.oldmutual.silica.constants.AccountEnums;
import co.zw.oldmutual.silica.httpservices.ViewAllFundsService;
import co.zw.oldmutual.silica.httpservices.ViewSourcesOfFundsService;
import co.zw.oldmutual.silica.httpservices.ViewTransactionHistory;
import co.zw.oldmutual.silica.middleware.responses.funds.Fund;
import co.zw.oldmutual.silica.middleware.responses.funds.FundsMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.fundsources.FundSourcesMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.history.HistoryMidwareResponse;
import co.zw.oldmutual.silica.middleware.responses.history.Transaction;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.payload.request.ClientNumber;
import co.zw.oldmutual.silica.payload.request.FundHistoryRequest;
import co.zw.oldmutual.silica.repository.user_accounts.InternalSilicaAccoutRepository;
import co.zw.oldmutual.silica.util.Authorizer;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(origins = "*")
@RestController
@RequestMapping("/funds")
public class FundsController {

    /**
     * Written to only by the history endpoint, which logs the fetched history at info level.
     */
    private static final Logger log = LoggerFactory.getLogger(FundsController.class);
    @Autowired
    Authorizer authorizer;
    @Autowired
    InternalSilicaAccoutRepository internalSilicaAccoutRepository;

    /**
     * Returns the funds for the account-group constant and the resolved account, or 404 when
     * either the account or the service result is empty.
     */
    @PostMapping(value = "/alltypes")
    public ResponseEntity<FundsMidwareResponse> viewAllFunds(@RequestBody ClientNumber clientNumber){
        try{
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(clientNumber.getClientAccNumber());

            if(clientAccount.isPresent()){
                // A new service object is built on every request rather than injected.
                ViewAllFundsService allFundsService = new ViewAllFundsService();
                Optional<FundsMidwareResponse> funds = allFundsService.getAllFunds(AccountEnums.ACCOUNT_GROUP_ID.getValue(), clientAccount.get());

                if(funds.isPresent()){
                 return new ResponseEntity<>(funds.get(), HttpStatus.OK);
                }
                else{
                    return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
                }

            }

            // Reached only when no account matches the posted number.
            return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
        }
        catch(Exception e){
            // Catches failures from both the repository and the service alike, so callers cannot
            // tell a lookup failure from a downstream one.
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }


    }

    /**
     * The mapping includes a trailing slash, so the path must be /funds/history/.
     */
    @PostMapping(value = "/history/")
    public ResponseEntity<ArrayList<Transaction>> viewFundHistory(@RequestBody FundHistoryRequest fundHistoryRequest){
        try{
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(fundHistoryRequest.getClientAccountNumber());

            if(clientAccount.isPresent()){
                ViewAllFundsService allFundsService = new ViewAllFundsService();
                Optional<FundsMidwareResponse> funds = allFundsService.getAllFunds(AccountEnums.ACCOUNT_GROUP_ID.getValue(), clientAccount.get());

                if(funds.isPresent()){

                    // If no fund matches the requested number, the name stays empty, and the
                    // filter below keeps only transactions with an empty fund name, normally
                    // yielding an empty list with 200.
                    String fundName = "";

                    // The loop does not stop at the first match, so if several funds share the
                    // number, the last one's name is used. Objects.equals tolerates a null on
                    // either side.
                    for(Fund fund: funds.get().getFunds()){

                        if(Objects.equals(fund.getFundNumber(), fundHistoryRequest.getFundNumber())){
                            fundName = fund.getFundName();
                        }

                    }

                    ArrayList<Transaction> historyPerFund = new ArrayList<>();

                    // gets all client history
                    ViewTransactionHistory transactionHistory = new ViewTransactionHistory();
                    // History is fetched by entity number and spans all of the client's funds,
                    // which is why it is filtered by name afterwards.
                    Optional<HistoryMidwareResponse> history = transactionHistory.getHistory(clientAccount.get().getEntityNo());
                    log.info("{}", history);

                    // filter history by fundname

                    if(history.isPresent()){

                        for(Transaction transaction: history.get().getTransactions()){
                            // A transaction whose fund name is null throws here, and the catch
                            // turns that into a 500.
                            if(transaction.getFundName().equals(fundName)){
                                historyPerFund.add(transaction);
                            }
                        }

                        // Example: funds 1 named A and 2 named B, request for fund 2, and five
                        // transactions of which three are in B. The result is those three
                        // transactions in their original order.
                        return new ResponseEntity<>(historyPerFund, HttpStatus.OK);
                    }
                    else{
                        return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
                    }

                }
                else{
                    // The fund list was empty, so no name could be resolved.
                    return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
                }

            }
            else {
                return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
            }


        }
        catch(Exception e){
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * Returns the sources of funds for the resolved account.
     */
    @PostMapping(value = "/sources")
    public ResponseEntity<FundSourcesMidwareResponse> getSourcesOfFunds(@RequestBody ClientNumber clientNumber){
        try{
            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(clientNumber.getClientAccNumber());

            if(clientAccount.isPresent()){
                ViewSourcesOfFundsService sources = new ViewSourcesOfFundsService();
                Optional<FundSourcesMidwareResponse> sourcesOfFunds = sources.getFundSources(clientAccount.get());

                if(sourcesOfFunds.isPresent()){
                    return new ResponseEntity<>(sourcesOfFunds.get(), HttpStatus.OK);
                }

                else{
                    // An empty service result is reported as 408, unlike the 404 used for an
                    // unknown account.
                    return new ResponseEntity<>(null, HttpStatus.REQUEST_TIMEOUT);
                }
            }

            return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);

        }
        catch(Exception e){
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }


}
