// Stand-in for the Essentials economy's exception for a name with no account.
package com.earth2me.essentials.api;

public class UserDoesNotExistException extends Exception {

	private static final long serialVersionUID = 1L;

	public UserDoesNotExistException(String name) {
		super("User does not exist: " + name);
	}
}
