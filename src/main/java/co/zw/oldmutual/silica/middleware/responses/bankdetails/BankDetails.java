/*
 * Holds one bank account record as a mutable bean. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString, and @AllArgsConstructor takes every field in declaration order,
 * so reordering fields changes that constructor's parameters. The explicit no-arg constructor
 * leaves all fields null for filling through setters.
 */
package co.zw.oldmutual.silica.middleware.responses.bankdetails;

import java.util.ArrayList;
import java.util.Date;
import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BankDetails {
  private String accountHolderName;
  private String accountNumber;
  private String accountType;
  private Boolean allowETrade;
  private Integer bankDetailNumber;
  private String bankName;
  private Integer bankNumber;
  private ArrayList<BankPurpDetails> bankPurpDetails;
  private String branchCode;
  private String branchName;
  private Boolean clientOwned;
  /**
   * Typed as Object, so these two fields accept any value and callers must check its type.
   */
  private Object disabledAuth;
  private Object disabledReason;
  private Integer thirdPartyEntityNumber;
  private Integer thirdPartyRelType;
  private Boolean linkedTransactions;
  private Boolean isAlreadyDisabled;
  private String verificationStatus;
  private String createdBy;
  private Date dateCreated;
  private String modifiedBy;
  private Date dateModified;
  private Date timestamp;
  private Boolean isDisabled;
  private Date disabledDate;
  private Boolean hasActiveDebitOrder;
  private Boolean hasActiveCFP;

  public BankDetails() {
    super();
  }
}
