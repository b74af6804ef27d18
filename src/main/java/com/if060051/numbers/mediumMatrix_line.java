/*
 * Builds a 10 by 10 grid of digits in which eight random digit strings are laid in straight lines
 * along eight directions, and reads a stored best time for one category. generuoti asks gautiZodi
 * for a string that tinka accepts, then tries random directions and random start cells until the
 * string fits, records it in zodziai and recurses until eight are placed. It then gives every
 * remaining '.' cell a random digit. The candidate arrays kryptys, xsai and ykai are shared fields
 * that each attempt shrinks through the remove helpers. After 100 drawn strings since the last
 * reset, gautiZodi calls clean and the grid is rebuilt from empty.
 */
package com.if060051.numbers;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import java.io.IOException;
import java.util.Random;

public class mediumMatrix_line {
	/**
	 * Category names from resources; kategorija indexes this array to pick the key for the
	 * best-time lookup.
	 */
	private String[] kategorijos;
	private int kategorija = 0;
	/***
	 * [X][Y]
	 */
	char[][] matrica;
	/**
	 * Strings placed so far, in placement order. Only the first zodziu slots are filled, and tinka
	 * checks each new string against those.
	 */
	String[] zodziai;

	/**
	 * Number of placed strings. generuoti keeps recursing while it is below 8, and clean resets it
	 * to 0.
	 */
	int zodziu = 0;
	
	/**
	 * Directions not yet tried for the current string, values 0 to 8. A chosen value is removed,
	 * so each direction is tried at most once per string.
	 */
	private int[] kryptys;
	/**
	 * Remaining start values for the first and second grid index. They are reset to 0..9 for every
	 * direction and trimmed so the whole string stays inside the grid.
	 */
	private int[] xsai;
	private int[] ykai;
	/**
	 * Alphabet for both the generated strings and the filler cells: the ten decimal digits.
	 */
	private String abcdef;

	private DataBaseHelper myDbHelper;

	/**
	 * True between open_db and close_db, so generuoti reopens the database only when a previous
	 * run closed it.
	 */
	private boolean db_open = false;
	/**
	 * Strings drawn by gautiZodi since the last clean, including ones that never found a place;
	 * reaching 100 triggers a full restart.
	 */
	int count = 0;
	private String bestTime;

	/**
	 * @param kategorija
	 *            Kategorijų masyvo indeksas.
	 * @param context
	 *            Aplikacijos kontekstas
	 */
	public mediumMatrix_line(int kategorija, Context context) {
		myDbHelper = new DataBaseHelper(context);
		this.abcdef = "0123456789";
		this.kategorija = kategorija;
		// Must be loaded before the lookup below, which indexes this array with kategorija.
		this.kategorijos = context.getResources().getStringArray(R.array.kategorijos_array);
		matrica = new char[10][10];
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				// '.' is the marker the placement code treats as an empty cell.
				matrica[x][y] = '.';
			}
		}
		zodziai = new String[8];
		this.open_db();
		// The database is opened only for this one read and closed right after, so the value is
		// cached for getGeriausiasLaikas.
		this.bestTime = myDbHelper.getLaikas(this.kategorijos[this.kategorija], 1);
		this.close_db();
	}

	/**
	 * Atidaro duomenų bazę ir pažymi, kad ji atidaryta
	 * 
	 * @throws SQLException
	 */
	public void open_db() {

		try {
			// An IOException is turned into an unchecked Error, so a failure to create the
			// database ends the caller's path instead of returning.
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

		try {
			myDbHelper.openDataBase();
			// Set only after openDataBase returns without throwing.
			db_open = true;
		} catch (SQLException sqle) {
			// android.database.SQLException is unchecked, so it propagates unchanged and db_open
			// stays false.
			throw sqle;
		}

	}

	/**
	 * UZDARO DUOMENU BAZE
	 */
	public void close_db() {
		myDbHelper.close();
		db_open = false;
	}

	/**
	 * Sugeneruoja atsitiktinį skaitmenų žodį, kuris nesikerta su jau
	 * sugeneruotais žodžiais
	 * 
	 * @return naujas žodis
	 */

	public String gautiZodi() {
		String zodis = "";
		// Once 100 strings have been drawn, the grid and the placed list are wiped, and generuoti
		// then rebuilds all eight strings from an empty grid.
		if (this.count >= 100) {
			this.clean();
		}
		Random rand = new Random();
		boolean unik = false;
		while (!unik) {
			// nextInt(5) yields 0..4, so lengths run from 5 to 9. Every length fits the trimming
			// in generuoti, which removes length-1 start values out of 10.
			int ilgis = rand.nextInt(5) + 5;
			zodis = "";
			for (int i = 0; i < ilgis; i++) {
				int rand_int = rand.nextInt(this.abcdef.length());
				zodis += Character.toString(this.abcdef.charAt(rand_int));
			}
			// Drawing repeats until the string neither contains nor is contained in any placed
			// string.
			unik = tinka(zodis);
		}
		this.count++;
		return zodis;
	}

	/**
	 * Rejects the string if it and any placed string are substrings of each other, checking the
	 * shorter inside the longer. For example, with '12345' placed, '2345' and '9123456' are both
	 * rejected, while '12346' passes. Equal strings count as contained.
	 */
	public boolean tinka(String naujasZodis_) {
		try {
			for (int i = 0; i < this.zodziu; i++) {
				if (naujasZodis_ != null && zodziai[i] != null) {
					if (naujasZodis_.length() <= zodziai[i].length()) {
						if (zodziai[i].contains(naujasZodis_)) {
							return false;
						}
					} else {
						if (naujasZodis_.contains(zodziai[i])) {
							return false;
						}
					}
				}
			}
		} catch (Exception ex) {
			// Any exception is only logged, and the method then reports the string as acceptable.
			Log.e("kyrie", ex.getMessage(), ex.getCause());
		}
		return true;
	}

	public String getGeriausiasLaikas() {
		return bestTime;
	}

	/**
	 * Generuoja matricą
	 * 
	 */
	public void generuoti() {
		// generated marks that the current string was written. rastas ends the direction loop, and
		// rastaPozicija ends the start-cell loop for one direction. rastiKoordinate holds the fit
		// result for one start cell.
		boolean generated = false, rastas = false, rastaPozicija = false, rastiKoordinate = false;

		int poz_x = 0, poz_xCrt = 0, poz_y = 0, poz_yCrt = 0;

		if (!this.db_open) {
			this.open_db();
		}
		// A fresh string is drawn on every call, including each recursive retry, so a string that
		// fits nowhere is dropped.
		String zodis = gautiZodi();

		// Value 8 matches no case and falls to default, so drawing it spends a direction try
		// without placing anything.
		kryptys = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8 };

		while (!rastas) {
			rastaPozicija = false;
			// Start candidates are restored for each direction, since each direction trims them
			// differently.
			xsai = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
			ykai = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
			Random rand = new Random();

			// Pasirenka random kryptį
			int rand_int = rand.nextInt(kryptys.length);
			int kryptis = kryptys[rand_int];

			removeKryptis(rand_int);

			// galimos kryptys
			switch (kryptis) {
			case 0: // nuo kairės į dešinę
				// Dropping the top length-1 values keeps the last character inside the grid. For a
				// 6-digit string, 9 down to 5 are removed, leaving starts 0..4, and start 4 ends
				// at 9.
				for (int i = 1; i < zodis.length(); i++) {
					removeLastX();
				}
				
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						// Each attempt draws and removes one value from each list. When one list
						// is already empty, the value last drawn from it is reused.
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_xCrt = poz_x;

					// A cell fits if it is '.' or already holds the same digit, so strings may
					// cross on shared digits. The walk breaks as soon as the last character
					// matches, before the index steps past the trimmed range.
					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_xCrt][poz_y] != '.'
								&& (matrica[poz_xCrt][poz_y] != zodis.charAt(crt)))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_xCrt++;
					}

					if (rastiKoordinate) {
						int i = 0;
						// Thanks to the trimming, the x < 10 bound is never reached first; the
						// loop stops when i reaches the length.
						for (int x = poz_x; x < 10; x++) {
							matrica[x][poz_y] = zodis.charAt(i);
							i++;
							if (i == zodis.length()) {
								break;
							}
						}
						// Recorded only after a successful write, so tinka and the recursion see
						// placed strings only.
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					// With both candidate lists empty, this direction is abandoned and the outer
					// loop tries another.
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			case 1: // nuo dešinės į kairę
				// This mirrors the case above: removing the lowest length-1 values leaves starts
				// high enough to walk down. For example, a 6-digit string starts at 5..9 and ends
				// no lower than 0.
				for (int i = 1; i < zodis.length(); i++) {
					removeFirstX();
				}
				
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_xCrt = poz_x;

					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_xCrt][poz_y] != '.'
								&& (matrica[poz_xCrt][poz_y] != zodis.charAt(crt)))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_xCrt--;
					}

					if (rastiKoordinate) {
						int i = 0;
						for (int x = poz_x; x >= 0; x--) {
							matrica[x][poz_y] = zodis.charAt(i);
							i++;
							if (i == zodis.length()) {
								break;
							}
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			case 2: // nuo viršaus į apačią
				// The same trimming applied to the second index, since the walk raises it.
				for (int i = 1; i < zodis.length(); i++) {
					removeLastY();
				}
				
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_yCrt = poz_y;

					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_x][poz_yCrt] != '.'
								&& (matrica[poz_x][poz_yCrt] != zodis.charAt(crt)))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_yCrt++;
					}

					if (rastiKoordinate) {
						int i = 0;
						for (int y = poz_y; y < 10; y++) {
							matrica[poz_x][y] = zodis.charAt(i);
							i++;
							if (i == zodis.length()) {
								break;
							}
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			case 3: // nuo apačios į viršų
				// The lowest second-index values are removed so that walking the second index down
				// stays at or above 0.
				for (int i = 1; i < zodis.length(); i++) {
					removeFirstY();
				}
				
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_yCrt = poz_y;

					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_x][poz_yCrt] != '.'
								&& (matrica[poz_x][poz_yCrt] != zodis.charAt(crt)))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_yCrt--;
					}

					if (rastiKoordinate) {
						int i = 0;
						for (int y = poz_y; y >= 0; y--) {
							matrica[poz_x][y] = zodis.charAt(i);
							i++;
							if (i == zodis.length()) {
								break;
							}
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			case 4: // iš dešinės į kairę ir iš viršaus į apačią (diagonaliai)
				// Both indexes move here, so each needs room: the first index loses its lowest
				// values and the second its highest. A 5-digit string starts at first index 4..9
				// and second index 0..5.
				for (int i = 1; i < zodis.length(); i++) {
					removeFirstX();
					removeLastY();
				}
				
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_xCrt = poz_x;
					poz_yCrt = poz_y;

					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_xCrt][poz_yCrt] != '.')
								&& (matrica[poz_xCrt][poz_yCrt] != zodis
										.charAt(crt))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							// On each match the second index moves before the length check and the
							// first after, but neither is read once the last character has
							// matched.
							poz_yCrt++;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_xCrt--;
					}

					if (rastiKoordinate) {
						int i = 0;
						int y = poz_y;
						for (int x = poz_x; x >= 0; x--) {
							matrica[x][y] = zodis.charAt(i);
							i++;
							y++;
							if (i == zodis.length()) {
								break;
							}
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			case 5: // iš kairės į dešinę, iš apačios į viršų (diagonaliai)
				// The first index rises and the second falls. A 5-digit string starts at first
				// index 0..5 and second index 4..9.
				for (int i = 1; i < zodis.length(); i++) {
					removeLastX();
					removeFirstY();
				}
				
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_xCrt = poz_x;
					poz_yCrt = poz_y;

					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_xCrt][poz_yCrt] != '.')
								&& (matrica[poz_xCrt][poz_yCrt] != zodis
										.charAt(crt))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							poz_yCrt--;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_xCrt++;
					}

					if (rastiKoordinate) {
						int i = 0;
						int y = poz_y;
						for (int x = poz_x; x < 10; x++) {
							matrica[x][y] = zodis.charAt(i);
							i++;
							y--;
							if (i == zodis.length()) {
								break;
							}
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			case 6: // iš kairės į dešinę, iš viršaus į apačią (diagonaliai)
				// Both indexes rise, so both lose their highest length-1 values.
				for (int i = 1; i < zodis.length(); i++) {
					removeLastX();
					removeLastY();
				}
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_xCrt = poz_x;
					poz_yCrt = poz_y;

					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_xCrt][poz_yCrt] != '.')
								&& (matrica[poz_xCrt][poz_yCrt] != zodis
										.charAt(crt))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							poz_yCrt++;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_xCrt++;
					}

					if (rastiKoordinate) {
						int i = 0;
						int y = poz_y;
						for (int x = poz_x; x < 10; x++) {
							matrica[x][y] = zodis.charAt(i);
							i++;
							y++;
							if (i == zodis.length()) {
								break;
							}
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			case 7: // iš dešinės į kairę, iš apačios į viršų (diagonaliai)
				// Both indexes fall, so both lose their lowest length-1 values.
				for (int i = 1; i < zodis.length(); i++) {
					removeFirstX();
					removeFirstY();
				}
				while (!rastaPozicija) {

					// pasirenka x koordinate (eilutė)
					if (xsai.length > 0) {
						rand_int = rand.nextInt(xsai.length);
						poz_x = xsai[rand_int];
						removeX(rand_int);
					}

					// pasirenka y koordinate (stulpelis)
					if (ykai.length > 0) {
						rand_int = rand.nextInt(ykai.length);
						poz_y = ykai[rand_int];
						removeY(rand_int);
					}

					int crt = 0;
					poz_xCrt = poz_x;
					poz_yCrt = poz_y;

					for (int i = 0; i < zodis.length(); i++) {
						if ((matrica[poz_xCrt][poz_yCrt] != '.')
								&& (matrica[poz_xCrt][poz_yCrt] != zodis
										.charAt(crt))) {
							rastiKoordinate = false;
							break;
						} else {
							crt++;
							poz_yCrt--;
							if (crt == zodis.length()) {
								rastiKoordinate = true;
								break;
							}
						}
						poz_xCrt--;
					}

					if (rastiKoordinate) {
						int i = 0;
						int y = poz_y;
						for (int x = poz_x; x >= 0; x--) {
							matrica[x][y] = zodis.charAt(i);
							i++;
							y--;
							if (i == zodis.length()) {
								break;
							}
						}
						zodziai[zodziu] = zodis;
						zodziu++;
						rastaPozicija = true;
						generated = true;
					}
					if ((xsai.length == 0) && (ykai.length == 0)) {
						rastaPozicija = true;
					}

				}
				break;
			// Reached by direction 8.
			default:
				break;

			}
			// The direction loop ends on a placement or once every direction has been tried. In
			// the second case zodziu is unchanged, and the recursion below draws a new string.
			if (generated) {
				rastas = true;
			}
			if (kryptys.length == 0) {
				rastas = true;
			}
		}
		// Each recursion level adds at most one string until eight are placed. If strings keep
		// failing, the 100-draw limit in gautiZodi clears everything and the count starts over.
		if (zodziu < 8) {
			generuoti();
		} else {
			this.close_db();
			Random rand = new Random();
			for (int x = 0; x < 10; x++) {
				for (int y = 0; y < 10; y++) {
					// Only empty cells receive filler digits, so placed strings stay intact.
					if (matrica[x][y] == '.') {
						matrica[x][y] = this.abcdef
								.charAt(rand.nextInt(this.abcdef.length()));
					}
				}
			}
		}
	}

	/**
	 * Įrašo '.' į visą matricą ir išvalo žodžių sąrašą. Tuščia matrica.
	 */
	public void clean() {
		// Resets the grid, the placed strings and the draw counter together. kryptys, xsai and
		// ykai are left alone because generuoti resets them itself.
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				matrica[x][y] = '.';
			}
		}
		zodziai = new String[8];
		zodziu = 0;
		count = 0;
	}

	/**
	 * Pašalina kryptį iš galimų krypčių masyvo.
	 * 
	 * @param koord_int
	 *            Šalinamos krypties pozicija
	 */
	public void removeKryptis(int koord_int) {
		// Builds an array one element shorter that skips index koord_int and keeps the order. On
		// an empty array the size -1 makes the allocation throw, which is why callers check the
		// length first.
		int i, j = 0;
		int[] temp = new int[kryptys.length - 1];
		for (i = 0; i < kryptys.length; i++) {
			if (i != koord_int) {
				temp[j] = kryptys[i];
				j++;
			}
		}
		kryptys = temp;
	}

	/**
	 * Pašalina iš koordinačių masyvo XX koordinatę
	 * 
	 * @param koord_int
	 *            Šalinamos koordinatės pozicija
	 */
	public void removeX(int koord_int) {
		// Callers pass an index from nextInt(xsai.length) and only while xsai is non-empty.
		int i, j = 0;
		int[] temp = new int[xsai.length - 1];
		for (i = 0; i < xsai.length; i++) {
			if (i != koord_int) {
				temp[j] = xsai[i];
				j++;
			}
		}
		xsai = temp;
	}

	/**
	 * Pašalina iš koordinačių masyvo YY koordinatę
	 * 
	 * @param koord_int
	 *            Šalinamos koordinatės pozicija
	 */
	public void removeY(int koord_int) {
		// Same pattern as removeX, for the second-index candidates.
		int i, j = 0;
		int[] temp = new int[ykai.length - 1];
		for (i = 0; i < ykai.length; i++) {
			if (i != koord_int) {
				temp[j] = ykai[i];
				j++;
			}
		}
		ykai = temp;
	}

	/**
	 * Pašalina paskutinį XX koordinatės elementą
	 */
	public void removeLastX() {
		// Drops the highest remaining value, since xsai still holds 0..9 in order when the
		// trimming runs.
		int i, j = 0;
		int[] temp = new int[xsai.length - 1];
		for (i = 0; i < xsai.length - 1; i++) {
			temp[j] = xsai[i];
			j++;
		}
		xsai = temp;
	}

	/**
	 * Pašalina paskutinį YY koordinatės elementą
	 */
	public void removeLastY() {
		// Drops the highest remaining second-index value for directions that raise the second
		// index.
		int i, j = 0;
		int[] temp = new int[ykai.length - 1];
		for (i = 0; i < ykai.length - 1; i++) {
			temp[j] = ykai[i];
			j++;
		}
		ykai = temp;
	}

	/**
	 * Pašalina pirmą XX koordinatės elementą
	 */
	public void removeFirstX() {
		// Drops the lowest remaining value, for directions that lower the first index.
		int i, j = 0;
		int[] temp = new int[xsai.length - 1];
		for (i = 1; i < xsai.length; i++) {
			temp[j] = xsai[i];
			j++;
		}
		xsai = temp;
	}

	/**
	 * Pašalina pirmą YY koordinatės elementą
	 */
	public void removeFirstY() {
		// Drops the lowest remaining second-index value, for directions that lower the second
		// index.
		int i, j = 0;
		int[] temp = new int[ykai.length - 1];
		for (i = 1; i < ykai.length; i++) {
			temp[j] = ykai[i];
			j++;
		}
		ykai = temp;
	}

	/**
	 * @return Grazina matricos masyva [XX][YY]
	 */
	public char[][] returnMatrix() {
		// Returns the live array, not a copy, so later generuoti or clean calls change what the
		// caller holds.
		return matrica;
	}

	/**
	 * Grąžina į matricą įrašytų žodžių masyvą (iki 8 žodžių).
	 * 
	 * @return žodžių masyvas
	 */
	public String[] returnZodziai() {
		// Also returns the live array. clean replaces it with a new one, so a reference taken
		// earlier keeps the old strings.
		return zodziai;
	}
}
