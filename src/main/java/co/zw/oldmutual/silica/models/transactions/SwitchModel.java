/*
 * Maps one fund switch to a row of the switches table through JPA, holding the source account, the
 * destination account and fund, and the amount to move. Because of @Audited, Envers records each
 * change to a row in its revision tables. Lombok supplies accessors, equals, hashCode, toString
 * and the empty and all-field constructors, the latter taking fields in declared order.
 */
package co.zw.oldmutual.silica.models.transactions;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @apiNote This is for when you want to switch from one fund to another.
 */
@Entity
@Audited
@Data
@AllArgsConstructor
@NoArgsConstructor
@Table(name = "switches")
public class SwitchModel {

    /**
     * Null until the entity is persisted; the database identity column assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Column(name = "src_client_acc_grp_no")
    private Integer sourceClientAccountGroupNumber;

    @Column(name = "src_client_acc_no")
    private Integer sourceClientAccountNumber;

    /**
     * Kept as plain text, so no date format is checked here.
     */
    @Column(name = "src_dest_val_date")
    private String sourceDestValueDate;

    @Column(name = "src_acc_grp_id")
    private String sourceAccountGroupId;

    @Column(name = "ref_num")
    private String referenceNumber;

    @Column(name = "amt")
    private Integer amount;

    @Column(name = "amt_type")
    private String amountType;

    @Column(name = "dest_acc_grp_id")
    private String destinationAccountGroupId;

    @Column(name = "dest_client_acc_grp_no")
    private Integer destinationClientAccountGroupNumber;

    @Column(name = "dest_client_acc_no")
    private Integer destinationClientAccountNumber;

    @Column(name = "fund_no")
    private Integer fundNumber;

    @Column(name = "fund_name")
    private String fundName;

    @Column(name = "silica_transaction_number")
    private String transactionNumber;

}
