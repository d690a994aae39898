/*
 * Lombok data holder for an income distribution choice; the all-arguments constructor takes its
 * four fields in declaration order.
 */
package co.zw.oldmutual.silica.middleware.requests.switchfunds;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IncomeDistributionMethod {

	private String distributionMethod;
	private Integer reinvestmentClientAccountNumber;
	private Integer bankDetailNumber;
	private Integer investorNumber;

}
