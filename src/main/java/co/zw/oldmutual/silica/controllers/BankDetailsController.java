/*
 * Exposes REST endpoints under /bank-details for editing and viewing a client's bank details. Each
 * handler first looks up the internal account by client account number. If the account is found,
 * the handler creates a new service object for that request and passes it the account entity. The
 * service's Optional result decides the status: present gives 200 with the body, and empty gives
 * 404. A missing account also gives 404 with no body, and any exception is printed and turned into
 * 500.
 */
package co.zw.oldmutual.silica.controllers;

import co.zw.oldmutual.silica.httpservices.EditBankDetailsService;
import co.zw.oldmutual.silica.httpservices.ViewBankDetailsService;
import co.zw.oldmutual.silica.middleware.requests.editbankdetails.EditBankDetailsMidwareRequest;
import co.zw.oldmutual.silica.middleware.responses.bankdetails.BankDetails;
import co.zw.oldmutual.silica.middleware.responses.editbankresponse.EditBankMidwareResponse;
import co.zw.oldmutual.silica.models.user_accounts.InternalSilicaAccountModel;
import co.zw.oldmutual.silica.repository.user_accounts.InternalSilicaAccoutRepository;
import co.zw.oldmutual.silica.util.Authorizer;

import java.util.ArrayList;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Allows cross-origin calls from any origin to every handler in this controller.
 */
@CrossOrigin(origins = "*")
@RestController
@RequestMapping("/bank-details")
public class BankDetailsController {
    @Autowired
    Authorizer authorizer;
    @Autowired
    InternalSilicaAccoutRepository internalSilicaAccoutRepository;

    /**
     * Handles PUT /bank-details/edit/{clientAccNumber}. The request body is forwarded unchanged,
     * together with the stored account, to the edit service.
     */
    @PutMapping(value = "/edit/{clientAccNumber}")
    public ResponseEntity<EditBankMidwareResponse> editBankDetails(@PathVariable("clientAccNumber") String clientAccNumber, @RequestBody EditBankDetailsMidwareRequest editBankDetailsMidRequest){
        try{

            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(clientAccNumber);

            if(clientAccount.isPresent()){
                // The service is created with new rather than taken from the Spring context, so
                // each request gets its own instance.
                EditBankDetailsService editBankDetailsService = new EditBankDetailsService();
                Optional<EditBankMidwareResponse> editBankMidwareResponse = editBankDetailsService.editBankDetails(clientAccount.get(), editBankDetailsMidRequest);

                if(editBankMidwareResponse.isPresent()){
                    return new ResponseEntity<>(editBankMidwareResponse.get(), HttpStatus.OK);
                }
                else{
                    // The account exists but the service returned nothing, which still maps to
                    // 404. A caller cannot tell this case from an unknown account number by status
                    // alone.
                    return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
                }
            }

            // Reached only when no stored account matches clientAccNumber.
            return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);

        }
        catch(Exception e){
            // The catch covers repository and service failures alike. The stack trace goes to
            // standard error and the client gets 500 with an empty body.
            e.printStackTrace();
            return new ResponseEntity<>(null, HttpStatus.INTERNAL_SERVER_ERROR);
        }


    }


    /**
     * A read operation mapped to POST that takes no request body, only the account number in the
     * path.
     */
    @PostMapping(value = "/{clientAccNumber}")
    public ResponseEntity<ArrayList<BankDetails>> getBankDetails(@PathVariable("clientAccNumber") String clientAccNumber){
        try{

            Optional<InternalSilicaAccountModel> clientAccount = internalSilicaAccoutRepository.findByClientAccNo(clientAccNumber);

            if(clientAccount.isPresent()){
                ViewBankDetailsService bankDetailsService = new ViewBankDetailsService();
                // An empty Optional here leads to 404. A present but empty list is returned as 200
                // with an empty array.
                Optional<ArrayList<BankDetails>> bankDetails = bankDetailsService.getBankDetails(clientAccount.get());

                if(bankDetails.isPresent()){
                    return new ResponseEntity<>(bankDetails.get(), HttpStatus.OK);
                }
                else{
                    return new ResponseEntity<>(null, HttpStatus.NOT_FOUND);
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
