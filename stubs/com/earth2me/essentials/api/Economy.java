// Stand-in for the Essentials economy API: a balance per account name, none below zero.
package com.earth2me.essentials.api;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class Economy {

	private static final Map<String, Double> balances = new HashMap<String, Double>();

	/** Opens, or resets, the account of a player who joins; Essentials does this on join. */
	public static void openAccount(String name, double balance) {
		balances.put(name, balance);
	}

	public static boolean playerExists(String name) {
		return balances.containsKey(name);
	}

	public static double getMoney(String name) throws UserDoesNotExistException {
		if (!balances.containsKey(name)) {
			throw new UserDoesNotExistException(name);
		}
		return balances.get(name);
	}

	public static boolean hasEnough(String name, double amount) throws UserDoesNotExistException {
		return getMoney(name) >= amount;
	}

	public static void subtract(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException {
		setMoney(name, getMoney(name) - amount);
	}

	public static void add(String name, BigDecimal amount) throws UserDoesNotExistException, NoLoanPermittedException {
		setMoney(name, getMoney(name) + amount.doubleValue());
	}

	public static void setMoney(String name, BigDecimal balance) throws UserDoesNotExistException, NoLoanPermittedException {
		setMoney(name, balance.doubleValue());
	}

	private static void setMoney(String name, double balance) throws UserDoesNotExistException, NoLoanPermittedException {
		getMoney(name);
		// Every negative balance throws here; Essentials can instead allow loans down to a
		// configured minimum for players with its loan permission.
		if (balance < 0) {
			throw new NoLoanPermittedException();
		}
		balances.put(name, balance);
	}
}
