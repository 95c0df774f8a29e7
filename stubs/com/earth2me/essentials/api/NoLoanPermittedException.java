// Stand-in for the Essentials economy's exception for a balance that would go below zero.
package com.earth2me.essentials.api;

public class NoLoanPermittedException extends Exception {

	private static final long serialVersionUID = 1L;

	public NoLoanPermittedException() {
		super("Loan was not permitted");
	}
}
