/*
 * Carries a reinvestment account number and fund name, plus bank and address details.
 */
package co.zw.oldmutual.silica.middleware.responses.portfolioca;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PortfolioCADistributionDestination{
    private  Integer  reinvestmentClientAccountNumber;
    private  String  reinvestmentFundName;
    /**
     * These are typed as Object, so callers must cast them before use.
     */
    private  Object  bankDetail;
    private  Object  clientAddress;

}
