/*
 * An interface of eleven void methods with no bodies here: three take a level string, others a
 * player level, player details, amounts, items and sources, with pay and bonus each overloaded
 * twice.
 */
package com.brivavan.littlecommander2;

/**
 * The game's analytics: levels, player, payments, purchases, use and bonuses.
 */
public interface UMGameHandler {
	void startLevel(String level);

	void finishLevel(String level);

	void failLevel(String level);

	void setPlayerLevel(String level);

	void setPlayerInfo(String playerId, int age, int gender, String source);

	void pay(double cash, double coin, int source);

	void pay(double cash, String item, int number, double price, int source);

	void buy(String item, int number, double price);

	void use(String item, int number, double price);

	void bonus(double coin, int source);

	void bonus(String item, int number, double price, int source);
}
