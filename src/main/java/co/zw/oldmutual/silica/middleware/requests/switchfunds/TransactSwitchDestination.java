/*
 * Holds one destination fund of a fund switch: the client account and fund it targets, its fee
 * values, its allocation percentage and its income distribution method.
 */
package co.zw.oldmutual.silica.middleware.requests.switchfunds;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-args constructor takes its parameters in field declaration order, so reordering the
 * fields changes every positional constructor call.
 */
@Data @AllArgsConstructor @NoArgsConstructor
public class TransactSwitchDestination {
    private String accountGroupId;
    private Integer clientAccountGroupNumber;
    private Integer clientAccountNumber;
    private Integer fundNumber;
    private String fundName;
    private String description;
    private Integer initialFee;
    private Integer explicitFee;
    private Integer appliedExplicitFee;
    private Integer feeSetupId;
    private String allocationPercentage;
    private IncomeDistributionMethod incomeDistributionMethod;

}
