/*
 * Plain data carrier for a bank-detail edit request, with Lombok generating accessors, equality,
 * toString and both constructors.
 */
package co.zw.oldmutual.silica.middleware.requests.editbankdetails;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EditBankDetailsMidwareRequest {

	/**
	 * Boxed types leave every field null until set, as with the no-argument constructor.
	 */
	private Integer bankDetailNo;
	private String disabledReas;
	private String accountHolderName;
	private String accountNumber;
	private String accountType;
	private Boolean allowEtrade;
	private Integer bankNumber;
	private ArrayList<Integer> purposeTypes;
	private String branchCode;

}
