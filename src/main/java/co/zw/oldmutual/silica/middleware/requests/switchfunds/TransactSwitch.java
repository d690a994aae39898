/*
 * Lombok data holder for a switch transaction, pairing an amount and its type with a list of
 * destinations.
 */
package co.zw.oldmutual.silica.middleware.requests.switchfunds;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class TransactSwitch {

	private Integer amount;
	private String amountType;
	/**
	 * Typed as ArrayList, so the setter and constructor accept only that class.
	 */
	private ArrayList<TransactSwitchDestination> transactSwitchDestinations;
	private Boolean folMMFClientIncDistr;

}
