/*
 * JPA entity mapping rows of table mm_silica_account2 to client contact details. Lombok generates
 * the accessors, equals/hashCode and the no-argument constructor that JPA needs.
 */
package co.zw.oldmutual.silica.models.user_accounts;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "mm_silica_account2")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class InternalSilicaAccountModel {

    @Column(name = "entity_no")
    private String entityNo;
    /**
     * The client account number, not entity_no, is the primary key that identifies each row.
     */
    @Id
    @Column(name = "client_acc_no")
    private String clientAccNo;
    @Column(name = "client_name")
    private String clientName;
    @Column(name = "mobile_number")
    private String mobileNumber;
    @Column(name = "email_address")
    private String emailAddress;

}
