/*
 * Carries a bank-edit result: failure reasons, response messages, a timestamp and three status
 * flags.
 */
package co.zw.oldmutual.silica.middleware.responses.editbankresponse;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.ArrayList;
import java.util.Date;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EditBankMidwareResponse {
    private ArrayList<String> failureReasons;
    private ArrayList<ResponseMessage> responseMessages;
    private Date postPutTime;
    /**
     * The flags are boxed Booleans, so they stay null unless set, and unboxing a null throws.
     */
    private Boolean hasError;
    private Boolean isValid;
    private Boolean hasWarning;
}
