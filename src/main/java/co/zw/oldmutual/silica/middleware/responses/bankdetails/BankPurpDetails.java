/*
 * Lombok-generated holder pairing a description with an Integer id, with accessors and both
 * constructors.
 */
package co.zw.oldmutual.silica.middleware.responses.bankdetails;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BankPurpDetails {
	private String bankPurpDescription;
	private Integer bankPurpId;
}
