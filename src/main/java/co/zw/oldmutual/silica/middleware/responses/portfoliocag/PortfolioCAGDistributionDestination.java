/*
 * Carries a reinvestment account number with fund name, bank and address details, the last three
 * held as untyped Object values.
 */
package co.zw.oldmutual.silica.middleware.responses.portfoliocag;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PortfolioCAGDistributionDestination{
    private  Integer  reinvestmentClientAccountNumber;
    private  Object  reinvestmentFundName;
    private  Object  bankDetail;
    private  Object  clientAddress;

}
