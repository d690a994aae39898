/*
 * Lombok data carrier for a fund-creation request, grouping a list of Transactions with investor,
 * broker, manco and brokerage numbers and a client account group reference string.
 */
package co.zw.oldmutual.silica.middleware.requests.createfund;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CreateFundMidwareRequest {

    private ArrayList<Transactions> transactions;
    private Integer investorNumber;
    private Integer brokerNumber;
    private Integer mancoNumber;
    private String clientAccountGroupNumberRef;
    private Integer brokerageNumber;

}
