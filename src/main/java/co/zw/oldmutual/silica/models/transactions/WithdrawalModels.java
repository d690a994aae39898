/*
 * Maps one withdrawal to a row of the withdrawals table through JPA, with the account, fund, bank
 * detail and amount involved. Lombok supplies accessors, equals, hashCode, toString and both
 * constructors; unlike the switch entity it carries no @Audited, so Envers keeps no history of it.
 */
package co.zw.oldmutual.silica.models.transactions;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Entity
@Data
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "withdrawals")
public class WithdrawalModels {

    /**
     * Stays null until the database identity column assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "amount")
    private Integer amount;

    @Column(name = "bank_detail_no")
    private Integer bankDetailNumber;

    @Column(name = "start_date")
    private String startDate;

    @Column(name = "acc_group_id")
    private String accountGroupId;

    @Column(name = "client_acc_grp_no")
    private Integer clientAccountGroupNumber;

    @Column(name = "client_acc_no")
    private Integer clientAccountNumber;

    @Column(name = "fund_no")
    private Integer fundNumber;

    @Column(name = "investor_no")
    private Integer investorNumber;

    @Column(name = "amount_type")
    private String amountType;

    @Column(name = "silica_transaction_number")
    private String transactionNumber;

}
